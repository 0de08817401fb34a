/*
 * Wraps Firebase and Google sign-in. The constructor initializes the Firebase app, builds a
 * GoogleAuthManager over the default FirebaseAuth, and creates a Google sign-in client.
 * signInWithCredential signs a credential in against the FirebaseAuth of the app that credential
 * names, and reports failures as text through the given listener. handleActivityResult turns a
 * returned sign-in intent into an account or a status code. It then hands the account, or a
 * readable failure message, to the callback's authManager, but only while provider is GOOGLE.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.api.CommonStatusCodes;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.android.gms.common.internal.ApiExceptionUtil;

public final class AuthRequest {
    public final AuthCallback callback;
    public AuthProvider provider;
    public final FirebaseAuth firebaseAuth;
    public androidx.fragment.app.FragmentActivity fragment;
    public final Context context;
    public Activity activity;
    public final GoogleAuthManager authHelper;
    // The Google sign-in client whose intent the login screen starts. No server client id is
    // configured here, so the options carry none.
    public final com.google.android.gms.auth.api.signin.GoogleSignInClient client;

    /**
     * initializeApp runs first because FirebaseAuth.getInstance needs an initialized default app.
     * The one FirebaseAuth instance is shared by firebaseAuth and authHelper.
     */
    public AuthRequest(Context context, AuthCallback callback) {
        this.context = context;
        this.callback = callback;
        FirebaseAppInfo.initializeApp(context);
        FirebaseAuth instance = FirebaseAuth.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        firebaseAuth = instance;
        authHelper = new GoogleAuthManager(instance, context);
        client = new com.google.android.gms.auth.api.signin.GoogleSignInClient(context, new com.google.android.gms.auth.api.signin.GoogleSignInOptions(null));
    }

    /**
     * A null credential fails at once with the authorization_failed text. Otherwise the credential
     * is cast to AppBoundCredential, and its appName picks the Firebase app whose auth performs
     * the sign-in. Success goes to onSuccess through AuthResultHandler. A task failure, or a
     * FirebaseAuthInvalidUserException thrown while starting the sign-in, reaches onFailure as the
     * error string, a space and the exception message.
     */
    public final void signInWithCredential(BaseCredential credential, final ResultListener onSuccess, final ResultListener onFailure) {
        final Context context = this.context;
        if (credential != null) {
            try {
                // Never taken; lets the checked exception below be caught.
                if (false) {
                    throw (FirebaseAuthInvalidUserException) null;
                }
                FirebaseAppInfo app = FirebaseAppInfo.getInstance(((AppBoundCredential) credential).appName);

                Task task = FirebaseAuth.getInstance(app).signInWithCredential(credential);
                AuthResultHandler resultHandler = new AuthResultHandler(onSuccess, onFailure, this, 1);

                // A success listener and a failure listener are attached to the task here.
                Intrinsics.checkNotNull(task.addOnSuccessListener(new SuccessCallbackAdapter(resultHandler, 8)));
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        onFailure.invoke(context.getString(R.string.error) + " " + e.getMessage());
                    }
                });
            } catch (FirebaseAuthInvalidUserException e) {
                onFailure.invoke(context.getString(R.string.error) + " " + e.getMessage());
            }

        } else {
            onFailure.invoke(context.getString(R.string.authorization_failed));
        }
    }

    /**
     * Acts only when provider is GOOGLE and resultCodeOK equals 25678; any other case returns
     * without calling anything. The intent is read into a SignInResult, turned into a completed
     * Task, and unpacked with getResult, so a failed status surfaces as an ApiException.
     */
    public final void handleActivityResult(Intent intent, int resultCodeOK) {
        AuthProvider currentProvider = provider;
        if (currentProvider != null) {
            switch (currentProvider) {
                case GOOGLE:
                    AuthCallback callback = this.callback;
                    if (resultCodeOK == 25678) {
                        SignInLogger googleSignInClient = SignInResultReader.logger;
                        Status status = Status.RESULT_INTERNAL_ERROR;
                        SignInResult result;
                        if (intent == null) {
                            result = new SignInResult(null, status);
                        } else {
                            Status status2 = (Status) intent.getParcelableExtra("googleSignInStatus");
                            GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                            // A null intent counts as an internal error. An account in the extras
                            // counts as success whatever the status extra says. Without an
                            // account, the status extra is used if present, else the internal
                            // error.
                            if (googleSignInAccount != null) {
                                result = new SignInResult(googleSignInAccount, Status.RESULT_SUCCESS);
                            } else {
                                if (status2 != null) {
                                    status = status2;
                                }
                                result = new SignInResult(null, status);
                            }
                        }
                        Status status4 = result.status;
                        GoogleSignInAccount signedInAccount;
                        // A success status with a null account still becomes a failed task, so the
                        // try block below only reaches the account branch with a non-null account.
                        Task<GoogleSignInAccount> completedTask = (!status4.isSuccess() || (signedInAccount = result.account) == null)
                            ? Tasks.forException(ApiExceptionUtil.fromStatus(status4))
                            : Tasks.forResult(signedInAccount);
                        Intrinsics.checkNotNullExpressionValue(completedTask, "getSignedInAccountFromIntent(...)");
                        try {
                            GoogleSignInAccount googleSignInAccount2 = completedTask.getResult(ApiException.class);
                            // The account goes to authManager only when the callback has one;
                            // otherwise the result is dropped without a message.
                            if (googleSignInAccount2 != null) {
                                ResourceHolder authManager = callback.authManager;
                                if (authManager != null) {
                                    authManager.signInWithGoogleAccount(googleSignInAccount2);
                                    return;
                                }
                                return;
                            }
                            return;
                        } catch (ApiException e) {
                            int statusCode = e.getStatusCode();
                            String failureMessage;
                            // Codes 12500, 12501 and 12502 get fixed messages, and any other code
                            // falls back to the library's status code name. For example, code
                            // 12501 yields "Sign in action cancelled".
                            if (statusCode != 12500) {
                                if (statusCode != 12501) {
                                    if (statusCode != 12502) {
                                        failureMessage = CommonStatusCodes.getStatusCodeString(e.getStatusCode());
                                        Intrinsics.checkNotNullExpressionValue(failureMessage, "getStatusCodeString(...)");
                                    } else {
                                        failureMessage = "Sign-in in progress";
                                    }
                                } else {
                                    failureMessage = "Sign in action cancelled";
                                }
                            } else {
                                failureMessage = "A non-recoverable sign in failure occurred";
                            }
                            // Logs both the numeric code and the chosen message, for example
                            // "SignInResult:failed. Code: 12501, Message: Sign in action
                            // cancelled".
                            Logger.log("SignInResult:failed. Code: " + e.getStatusCode() + ", Message: " + failureMessage);

                            // The message reaches the caller through authManager's third member,
                            // cast to StringCallback. With no authManager the failure is only
                            // logged.
                            ResourceHolder authManager2 = callback.authManager;
                            if (authManager2 != null) {
                                ((StringCallback) authManager2.third).invoke(failureMessage);
                            }
                            return;
                        }
                    }
                    break;
            }
        }
    }
}
