package com.zalranix.takewith

import android.net.ConnectivityManager

/** The metered-network work constraint, read from the system ConnectivityManager. */
class NetworkMeteredController(@JvmField val manager: ConnectivityManager)
