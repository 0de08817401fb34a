// Stand-in for com.google.firebase.auth.internal.zzbu, the exception Firebase Auth's reCAPTCHA
// handler fails its tasks with (not served here).
package com.google.firebase.auth.internal;

import com.google.firebase.FirebaseException;

public class zzbu extends FirebaseException {
    public zzbu(String message) {
        super(message);
    }
}
