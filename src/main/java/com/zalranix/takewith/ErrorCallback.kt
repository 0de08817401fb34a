/*
 * Sends one callback value to the sign-up screen and picks how to handle it from the integer mode
 * fixed at construction. The object works both as a one-argument Kotlin function and as a
 * MessageCallback, and both entry points run through invoke(Any?), so the mode alone decides what
 * type the value is cast to. A successful sign-up Resource registers the sync account before a
 * SaveTaskRunnable runs, while error paths re-enable the form and show a message.
 */
package com.zalranix.takewith

import android.accounts.AccountManager
import android.content.ContentResolver
import com.zalranix.takewith.ui.activity.SignUpActivity

class ErrorCallback(activity: SignUpActivity, correctUIThread: Int) :
    Function1<Any?, Unit>, MessageCallback {
    @JvmField
    val correctUIThread: Int = correctUIThread
    @JvmField
    val activity: SignUpActivity = activity

    // As a MessageCallback (the Firebase sign-in callbacks) the message goes the same way.
    override fun invoke(message: String) {
        invoke(message as Any?)
    }

    override fun invoke(it: Any?) {
        // Modes 0 and 3 hand the signed-in token to the view model, 2 handles the sign-up
        // Resource, and 1 and all other values re-enable the fields and show the error string.
        when (this.correctUIThread) {
            0 -> {
                val str = it as String
                val signUpUseCase = this.activity.viewModel
                signUpUseCase.registerPushToken(str)
            }
            1 -> {
                val str = it as String?
                this.activity.setFieldsEnabled(true)
                this.activity.showError(str)
            }
            2 -> {
                val resource = it as Resource?
                when (resource?.status) {
                    ResultStatus.SUCCESS -> {
                        val syncUtils = this.activity.viewModel.userRepository.syncTimer
                        // Built before the account check but invoked only when getAccount returns
                        // an account. If no account comes back, the user gets a toast and this
                        // runnable never runs.
                        val callback = SaveTaskRunnable(8, resource, this.activity)
                        val context = syncUtils.context
                        val accountManager = context.getSystemService("account") as AccountManager
                        val account = syncUtils.getAccount()
                        if (account != null) {
                            // addAccountExplicitly returns false when the account cannot be added,
                            // for example when it already exists. The sync flags are set only
                            // after a fresh add, but the callback below runs in both cases.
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
                        this.activity.setFieldsEnabled(true)
                        // A null resource has a null status and falls into the empty branch, so
                        // reaching ERROR means resource is non-null here.
                        this.activity.showError(resource!!.getMessageOrEmpty())
                    }
                    else -> {}
                }
            }
            3 -> {
                val str = it as String
                val signUpUseCase = this.activity.viewModel
                signUpUseCase.registerPushToken(str)
            }
            else -> {
                val str = it as String?
                this.activity.setFieldsEnabled(true)
                this.activity.showError(str)
            }
        }
    }
}
