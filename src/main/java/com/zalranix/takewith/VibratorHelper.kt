/*
 * Looks up the system Vibrator from the given context once and keeps it.
 */
package com.zalranix.takewith

import android.content.Context
import android.os.Vibrator

class VibratorHelper(context: Context) {
  val vibrator: Vibrator

  init {
    vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  }
}
