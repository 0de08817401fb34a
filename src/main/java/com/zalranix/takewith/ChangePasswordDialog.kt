/*
 * Shows a Material dialog with the password fields. hasPassword is read once when the dialog opens
 * and decides whether the current-password field is shown and sent. Pressing OK sends a
 * ChangePasswordRequest through ApiService on the IO scheduler and handles the answer on the main
 * thread. There a toast is shown and, on success, the stored user is updated.
 */
package com.zalranix.takewith

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.zalranix.takewith.model.ChangePasswordRequest
import io.reactivex.schedulers.Schedulers

/**
 * Asks for a new password, and for the current one when the account already has a password, and
 * sends both to the server; a toast tells the result.
 */
class ChangePasswordDialog(val activity: FragmentActivity) {

    fun show() {
        val hasPassword = AppLocator.getApp().getCurrentUser()?.hasPassword == true
        MaterialDialog(activity).show {
            title(R.string.pref_title_change_password)
            customView(R.layout.dialog_change_password)
            // The !! assumes dialog_change_password holds both fields. If one is missing, the
            // dialog fails as it opens.
            val oldPasswordEditText = getCustomView().findViewById<EditText>(R.id.oldPasswordEditText)!!
            val newPasswordEditText = getCustomView().findViewById<EditText>(R.id.newPasswordEditText)!!
            oldPasswordEditText.visibility = if (hasPassword) View.VISIBLE else View.GONE
            positiveButton(R.string.ok) {
                // With no existing password, the old one is sent as null rather than as the hidden
                // field's text.
                val oldPassword = if (hasPassword) oldPasswordEditText.text.toString() else null
                val request = ChangePasswordRequest(oldPassword, newPasswordEditText.text.toString())
                val apiService = AppLocator.getComponent().requestApiProvider.get() as ApiService
                apiService.changePassword(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result.isSuccess) {
                            // The account has a password now: the next change asks for it.
                            val app = AppLocator.getApp()
                            app.getCurrentUser()?.let { it.hasPassword = true; app.preferenceManager.saveCurrentUser(it) }
                        }
                        ToastUtils.showToast(
                            activity,
                            if (result.isSuccess) R.string.password_changed else R.string.password_not_changed
                        )
                    }, {
                        // Any error ends here and shows the no-connection message, not only a lost
                        // connection.
                        ToastUtils.showToast(activity, R.string.no_internet_connection)
                    })
            }
            negativeButton(R.string.cancel)
        }
    }
}
