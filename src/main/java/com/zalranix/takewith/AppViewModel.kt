package com.zalranix.takewith

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * A view model holding the application (AndroidViewModel), so the activity's default factory
 * builds it with the application.
 */
abstract class AppViewModel(@JvmField val application: Application) : AndroidViewModel(application)
