/*
 * Binding for a login screen with a primary button, a secondary button and a progress bar.
 * executeBindings attaches click callback 1 to the primary button and callback 2 to the secondary
 * one. onClick sends id 2 to SignUpActivity. It sends id 1 into a Google sign-in flow that checks
 * connectivity and Play services, picks a sign-in intent from the client's mode, and starts it for
 * a result from the request's activity.
 */
package com.zalranix.takewith;

import android.app.Activity;
import com.google.android.gms.common.GoogleApiAvailability;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalranix.takewith.ui.activity.LoginActivity;
import com.zalranix.takewith.ui.activity.SignUpActivity;

public final class SignInBinding extends ActivityLoginBinding implements ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ClickCallback mCallback;
    public final ClickCallback mCallback10;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the progress bar is looked up by id, in slot 3; no layouts are included, so
        // mapBindings gets null includes.
        sparseIntArray.put(R.id.progressBar, 3);
    }

    public SignInBinding(View view) {
        this(view, BaseViewHolder.mapBindings(view, 4, null, sViewsWithIds));
    }

    private SignInBinding(View view, Object[] objArrMapBindings) {
        // The slots are 0 for the root LinearLayout, 1 and 2 for the buttons and 3 for the
        // progress bar; the base constructor receives slot 2 before slot 1.
        super((DataBindingComponent) null, view, (LinearLayout) objArrMapBindings[0], (Button) objArrMapBindings[2], (Button) objArrMapBindings[1], (ProgressBar) objArrMapBindings[3]);
        ((LinearLayout) objArrMapBindings[0]).setTag((Object) null);
        this.secondaryButton.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        setRootView(view);
        // Callback ids 1 and 2 are the values onClick switches on; executeBindings gives id 1 to
        // the primary button and id 2 to the secondary one.
        this.mCallback = new ClickCallback(1, 1, this);
        this.mCallback10 = new ClickCallback(2, 1, this);
        invalidateAll();
    }

    @Override
    public final void onClick(View v, int id) {
        // Any id other than 1 or 2 is ignored.
        if (id != 1) {
            if (id != 2) {
                return;
            }
            // If no activity is set, the sign-up click is dropped.
            Context context = this.mActivity;
            if (context != null) {
                context.startActivity(new Intent(context, (Class<?>) SignUpActivity.class));
                return;
            }
            return;
        }
        // For id 1, mActivity must be a LoginActivity or the cast throws ClassCastException; if it
        // is null, the click is dropped.
        LoginActivity loginActivity = (LoginActivity) this.mActivity;
        if (loginActivity == null) {
            return;
        }
        // setLoading(false) runs first, before the connectivity and Play services checks.
        loginActivity.setLoading(false);
        AuthRequest request = loginActivity.getViewModel().getSignInManager();
        StringCallback successCallback = new StringCallback(loginActivity, 1);
        StringCallback errorCallback = new StringCallback(loginActivity, 2);
        // The shared sign-in request is switched to the Google provider, and its callback gets a
        // new ResourceHolder of kind 8 holding the request and both StringCallbacks for this
        // attempt.
        request.provider = AuthProvider.GOOGLE;
        AuthRequest builder = request;
        builder.callback.authManager = new ResourceHolder(request, successCallback, errorCallback, 8);
        Context context2 = builder.context;
        // With no network, the error callback receives the localized no-connection string and
        // nothing is launched.
        if (!NetworkUtils.isNetworkAvailable(context2)) {
            errorCallback.invoke(context2.getString(R.string.no_internet_connection));
            return;
        }
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int iIsAvailable = apiAvailability.isGooglePlayServicesAvailable(context2, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Any status other than 0, the success value of isGooglePlayServicesAvailable, stops the
        // flow with a fixed error message.
        if (iIsAvailable != 0) {
            errorCallback.invoke("Google Services not available");
            return;
        }
        GoogleSignInClient googleApiClient = builder.client;
        Context appContext = googleApiClient.getApplicationContext();
        int optionsType = googleApiClient.getMode();
        Intent signInIntent = null;
        // getMode is treated as one-based and 0 is rejected, because throw null raises a
        // NullPointerException. For example, mode 3 gives i = 2 and the APPAUTH intent, and mode 4
        // gives i = 3 and the plain intent. Modes 1, 2 and any other value get the NO_IMPL intent.
        int i = optionsType - 1;
        if (optionsType == 0) {
            throw null;
        }
        // The fallback path builds the standard sign-in intent and relabels it with the APPAUTH
        // action.
        if (i == 2) {
            GoogleSignInOptions options = (GoogleSignInOptions) googleApiClient.getApiOptions();
            GoogleSignInIntents.logger.log("getFallbackSignInIntent()");
            Intent intent = GoogleSignInIntents.buildSignInIntent(appContext, options);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            signInIntent = intent;
        } else if (i != 3) {
            GoogleSignInOptions options2 = (GoogleSignInOptions) googleApiClient.getApiOptions();
            GoogleSignInIntents.logger.log("getNoImplementationSignInIntent()");
            Intent intent2 = GoogleSignInIntents.buildSignInIntent(appContext, options2);
            intent2.setAction("com.google.android.gms.auth.NO_IMPL");
            signInIntent = intent2;
        } else {
            signInIntent = GoogleSignInIntents.buildSignInIntent(appContext, (GoogleSignInOptions) googleApiClient.getApiOptions());
        }
        // If the request has no activity, the intent is built but never started; otherwise the
        // result comes back to that activity under request code 25678, which it must match.
        Activity activityForResultLauncher = builder.activity;
        if (activityForResultLauncher != null) {
            activityForResultLauncher.startActivityForResult(signInIntent, 25678);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 4 is set by invalidateAll and by the initial all-ones flags, so both listeners are
        // attached on the first full rebind.
        if ((j & 4) != 0) {
            this.secondaryButton.setOnClickListener(this.mCallback10);
            this.primaryButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own flags count.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only flag this binding tests.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Always reports no change, so field changes never mark this binding dirty.
        return false;
    }
}
