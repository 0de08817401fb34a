/*
 * Relays biometric prompt results to the listener held by the BiometricAuthenticator passed in,
 * and each handler casts that listener to UnlockScreenActivity. A success stores an unlocked flag
 * through the activity's view model preferences and then finishes the activity. An error, a help
 * message or a failed attempt only puts text into the fingerprint status view. Each handler reads
 * host.listener again on every call and does nothing while it is null.
 */
package com.zalranix.takewith;

import android.hardware.biometrics.BiometricPrompt;

import com.zalranix.takewith.ui.activity.UnlockScreenActivity;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    public final BiometricAuthenticator host;

    public BiometricAuthCallback(BiometricAuthenticator host) {
        this.host = host;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkParameterNotNull(result, "result");
        BiometricAuthListener listener = host.listener;
        if (listener != null) {
            // The cast throws ClassCastException if the listener is any other
            // BiometricAuthListener implementation.
            UnlockScreenActivity activity = (UnlockScreenActivity) listener;
            SyncPreferences preferenceManager = activity.getViewModel().preferenceManager;
            // If preferenceManager is unset, throwUninitialized is called and throw null follows,
            // so the flag is never written and the activity stays open.
            if (preferenceManager == null) {
                Intrinsics.throwUninitialized("preferenceManager");
                throw null;
            }
            // Marks the app unlocked under the key held in isAppUnlockedPref before the lock
            // screen is closed.
            preferenceManager.preferences.edit().putBoolean(preferenceManager.isAppUnlockedPref, true).apply();
            activity.finish();
        }
    }

    /**
     * Shows the text the prompt supplies; errorCode is not used.
     */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkParameterNotNull(errString, "errString");
        BiometricAuthListener listener = host.listener;
        if (listener != null) {
            ((UnlockScreenActivity) listener).getBinding().fingerprintStatus.setText(errString);
        }
    }

    @Override
    public final void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        Intrinsics.checkParameterNotNull(helpString, "helpString");
        BiometricAuthListener listener = host.listener;
        if (listener != null) {
            ((UnlockScreenActivity) listener).getBinding().fingerprintStatus.setText(helpString);
        }
    }

    /**
     * A rejected biometric has no message from the prompt, so a fixed string resource is shown
     * instead.
     */
    @Override
    public final void onAuthenticationFailed() {
        BiometricAuthListener listener = host.listener;
        if (listener != null) {
            ((UnlockScreenActivity) listener).getBinding().fingerprintStatus.setText(R.string.authentication_failed);
        }
    }
}
