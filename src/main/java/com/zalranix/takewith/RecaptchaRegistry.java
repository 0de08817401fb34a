/*
 * A state holder only: app is fixed at construction, lastConfig starts as null and clients starts
 * empty.
 */
package com.zalranix.takewith;

import java.util.HashMap;

/** The reCAPTCHA clients of a Firebase app, by tenant. */
public final class RecaptchaRegistry {
    public final Object lock = new Object();
    public final FirebaseAppInfo app;
    public Object lastConfig;
    public final HashMap clients = new HashMap();

    public RecaptchaRegistry(FirebaseAppInfo app) {
        this.app = app;
    }
}
