/*
 * Applies the user's saved theme and transparent system bars before showing the splash layout,
 * then on every start picks the next screen. If the global always-finish-activities developer
 * setting is on, it shows DeveloperOptionsWarning and does not move on. Otherwise it sends the
 * user to login, sync or the main screen, depending on the stored auth token and last update time,
 * and finishes itself.
 */
package com.zalranix.takewith.ui.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.zalranix.takewith.App
import androidx.core.content.ContextCompat
import com.zalranix.takewith.DeveloperOptionsWarning
import com.zalranix.takewith.R
import com.zalranix.takewith.SplashViewModel
import com.zalranix.takewith.ThemeStyle

class SplashActivity : AppCompatActivity() {
    private val viewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        val settings = App.getApp().preferenceManager
        val selectedThemeResId = ThemeStyle.fromId(settings.getThemeId()).themeResId
        // The theme must be set before super.onCreate and setContentView, so the splash layout is
        // inflated with the chosen theme rather than the default one.
        setTheme(selectedThemeResId)

        // The translucent flags and transparent bar colors let the splash layout draw behind the
        // status and navigation bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun onStart() {
        super.onStart()

        // A missing setting reads as 0, which counts as disabled.
        val alwaysFinishEnabled = Settings.Global.getInt(
            contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0
        )
        if (alwaysFinishEnabled == 1) {
            // This branch neither starts another activity nor calls finish, so the splash stays in
            // place.
            DeveloperOptionsWarning(this)
        } else {
            val intent =
                when {
                    // A non-empty token with no last update time above 0 means login succeeded but
                    // data has not been synced yet, so sync runs first.
                    viewModel.preferenceManager.getAuthToken().isNotEmpty() -> {
                        if (
                            viewModel.preferenceManager.preferences.getLong(
                                viewModel.preferenceManager.lastUpdateTimePref,
                                0L,
                            )
                            > 0L
                        ) {
                            Intent(this, MainActivity::class.java).apply {
                                // Inbox menu item type
                                putExtra("menu_item_type_id", 1)
                                // The cast makes the String overload of putExtra get picked, so a
                                // null menu item id is stored.
                                putExtra("menu_item_id", null as String?)
                                // These three flags make the target the root of a fresh task and
                                // clear the splash and any earlier screens, so back does not
                                // return to them.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                        } else {
                            Intent(this, SyncActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            }
                        }
                    }
                    else -> Intent(this, LoginActivity::class.java)
                }

            startActivity(intent)
            // Finishing right after startActivity removes the splash from the back stack.
            finish()
        }
    }
}
