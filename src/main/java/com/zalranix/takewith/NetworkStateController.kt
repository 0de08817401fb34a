package com.zalranix.takewith

/** The work constraint that the network is not roaming, read from the network tracker. */
class NetworkStateController(@JvmField val tracker: StateTracker)
