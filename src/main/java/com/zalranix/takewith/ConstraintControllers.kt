/*
 * Builds a list of controllers. From an Int the list is always empty; from Trackers it holds eight
 * controllers, four of them fed by the same network tracker, and the last one reading the system
 * ConnectivityManager.
 */
package com.zalranix.takewith

import android.content.Context
import android.net.ConnectivityManager

class ConstraintControllers {
  // The Int form holds adapter path segments, the Trackers form constraint controllers.
  @JvmField
  val controllers: ArrayList<Any>

  constructor(type: Int) {
    when (type) {
      // Both branches create an empty list, so the value of type has no effect.
      1 -> controllers = ArrayList()
      else -> controllers = ArrayList()
    }
  }

  constructor(trackers: Trackers) {
    val batteryController = TrackerConstraintController(trackers.batteryTracker as StateTracker, 0)
    val batteryLevelController = TrackerConstraintController(trackers.batteryLevelTracker as LevelTracker)
    val storageController = TrackerConstraintController(trackers.storageTracker as StateTracker, 4)
    val networkTracker = trackers.networkTracker as StateTracker
    val networkController = TrackerConstraintController(networkTracker, 2)
    // Uses the same tracker as the line above; only the Int argument differs.
    val otherNetworkController = TrackerConstraintController(networkTracker, 3)
    val networkStateController = NetworkStateController(networkTracker)
    val networkTypeController = NetworkTypeController(networkTracker)
    // The cast throws an exception unless the tracker bundle carries a Context.
    val context: Context = trackers.context as Context
    val manager: ConnectivityManager = context.getSystemService(
      Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    controllers = arrayListOf(batteryController, batteryLevelController, storageController, networkController,
      otherNetworkController, networkStateController, networkTypeController, NetworkMeteredController(manager))
  }
}
