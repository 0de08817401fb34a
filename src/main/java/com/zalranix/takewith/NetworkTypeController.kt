package com.zalranix.takewith

/** The work constraint on the network type (metered), read from the network tracker. */
class NetworkTypeController(@JvmField val tracker: StateTracker)
