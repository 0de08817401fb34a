/*
 * Forwards a biometric availability check for the given authenticators straight to
 * BiometricManager and returns its status code.
 */
package com.zalranix.takewith;

import android.hardware.biometrics.BiometricManager;

public abstract class BiometricUtils {

    public static int canAuthenticate(BiometricManager biometricManager, int authenticators) {
        return biometricManager.canAuthenticate(authenticators);
    }
}
