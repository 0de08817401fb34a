package com.zalranix.takewith

import android.app.Application
import androidx.lifecycle.ViewModel

abstract class AppViewModel(@JvmField val application: Application) : ViewModel() {
  /**
   * Unchecked cast: asking for the wrong Application subtype fails only where the result is used.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : Application> getApplication(): T = application as T
}
