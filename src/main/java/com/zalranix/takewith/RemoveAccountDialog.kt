/*
 * Shows a dialog with a password field and, on yes, sends the password in a remove-account
 * request. The request runs on the io scheduler and its result is handled on the main thread,
 * where toasts and activity starts must happen. An unsuccessful result shows a toast and keeps the
 * session; an error of any kind shows the no-connection toast.
 */
package com.zalranix.takewith

import android.content.Intent
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.zalranix.takewith.model.RemoveAccountRequest
import com.zalranix.takewith.ui.activity.LoginActivity
import io.reactivex.schedulers.Schedulers

/**
 * Asks for the password and has the server remove the account; once it has, the session is signed
 * out, which clears the local data, and the login screen replaces the app's screens.
 */
class RemoveAccountDialog(val activity: FragmentActivity) {

    fun show() {
        MaterialDialog(activity).show {
            customView(R.layout.dialog_remove_account)
            val passwordEditText = getCustomView().findViewById<EditText>(R.id.passwordEditText)!!
            positiveButton(R.string.yes) {
                val apiService = AppLocator.getComponent().requestApiProvider.get() as ApiService
                // The password is read when yes is pressed, so it is whatever the field holds at
                // that moment.
                apiService.removeAccount(RemoveAccountRequest(passwordEditText.text.toString()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (!result.isSuccess) {
                            ToastUtils.showToast(activity, R.string.account_not_removed)
                            return@subscribe
                        }
                        (AppLocator.getComponent().sessionRepositoryProvider.get() as ServiceBundle).cache.logout {
                            // NEW_TASK with CLEAR_TASK finishes every activity in the task, so
                            // back cannot return to the removed account's screens.
                            activity.startActivity(
                                Intent(activity, LoginActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            )
                        }
                    }, {
                        ToastUtils.showToast(activity, R.string.no_internet_connection)
                    })
            }
            negativeButton(R.string.no)
        }
    }
}
