/*
 * Sends one callback value to the login screen, with the handling chosen by an integer mode fixed
 * at construction. The function and MessageCallback entry points both run through invoke(Any?).
 * Mode 0 takes a login Resource: on success it adds the sync account if needed and runs a
 * SaveTaskRunnable, and on error it shows the message in a Snackbar. Mode 1 registers a push
 * token, and every other mode shows a plain error string. Messages are shown directly when already
 * on the main thread and are posted through runOnUiThread with an ActionRunnable otherwise.
 */
package com.zalranix.takewith

import com.google.android.material.snackbar.Snackbar
import android.accounts.AccountManager
import android.content.ContentResolver
import android.view.View
import com.zalranix.takewith.ui.activity.LoginActivity

class StringCallback(activity: LoginActivity, correctUIThread: Int) :
    Function1<Any?, Unit>, MessageCallback {
    @JvmField
    val correctUIThread: Int = correctUIThread
    @JvmField
    val activity: LoginActivity = activity

    // As a MessageCallback (the Google sign-in callbacks) the message goes the same way.
    override fun invoke(message: String) {
        invoke(message as Any?)
    }

    override fun invoke(it: Any?) {
        // correctUIThread selects the handler: 0 takes a login Resource, 1 hands the signed-in
        // token to the view model, and any other value shows an error string.
        when (this.correctUIThread) {
            0 -> {
                val resource = it as Resource?
                when (resource?.status) {
                    ResultStatus.SUCCESS -> {
                        val syncUtils = this.activity.viewModel.userRepository.syncTimer
                        // Invoked only after getAccount returns an account. When it returns null,
                        // the email toast is shown instead.
                        val callback = SaveTaskRunnable(5, resource, this.activity)
                        val context = syncUtils.context
                        val accountManager = context.getSystemService("account") as AccountManager
                        val account = syncUtils.getAccount()
                        if (account != null) {
                            // A false result, such as for an account that already exists, skips
                            // the sync flags but still lets the callback below run.
                            if (accountManager.addAccountExplicitly(account, null, null)) {
                                ContentResolver.setIsSyncable(account, "com.zalranix.takewith.sync", 1)
                                ContentResolver.setSyncAutomatically(account, "com.zalranix.takewith.sync", true)
                            }
                            callback()
                        } else {
                            ToastUtils.showToast(this.activity, R.string.email_not_valid)
                        }
                    }
                    ResultStatus.ERROR -> {
                        this.activity.setLoading(true)
                        val message = resource!!.getMessageOrEmpty()
                        // The Snackbar is created only on the UI thread. From any other thread,
                        // the same message goes to an ActionRunnable posted with runOnUiThread.
                        if (ThreadUtils.isMainThread()) {
                            // Skips showing the message once the activity is destroyed, since its
                            // view tree may be gone.
                            if (!this.activity.isDestroyed) {
                                // Assumes the current layout contains a view with id container.
                                // Otherwise the non-null assertion throws.
                                val root = this.activity.findViewById<View>(R.id.container)!!
                                val snackbar = Snackbar.make(root, message, Snackbar.LENGTH_SHORT)
                                snackbar.show()
                            }
                        } else {
                            this.activity.runOnUiThread(ActionRunnable(1, this.activity, message))
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                val str = it as String
                val loginUseCase = this.activity.viewModel
                loginUseCase.registerPushToken(str)
            }
            else -> {
                val str = it as String?
                this.activity.setLoading(true)
                // A null message shows nothing, though the loading state above has already been
                // set.
                if (str != null) {
                    if (ThreadUtils.isMainThread()) {
                        if (!this.activity.isDestroyed) {
                            val root = this.activity.findViewById<View>(R.id.container)!!
                            val snackbar = Snackbar.make(root, str, Snackbar.LENGTH_SHORT)
                            snackbar.show()
                        }
                    } else {
                        this.activity.runOnUiThread(ActionRunnable(1, this.activity, str))
                    }
                }
            }
        }
    }
}
