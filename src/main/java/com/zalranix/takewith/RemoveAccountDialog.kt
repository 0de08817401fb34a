package com.zalranix.takewith

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.zalranix.takewith.ui.activity.LoginActivity

/**
 * Asks before the account is removed from this device; "yes" signs the session out, which clears
 * the local data, and the login screen replaces the app's screens.
 */
class RemoveAccountDialog(val activity: FragmentActivity) {

    fun show() {
        MaterialDialog(activity).show {
            customView(R.layout.dialog_remove_account)
            positiveButton(R.string.yes) {
                (AppLocator.getComponent().sessionRepositoryProvider.get() as ServiceBundle).cache.logout {
                    activity.startActivity(
                        Intent(activity, LoginActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                }
            }
            negativeButton(R.string.no)
        }
    }
}
