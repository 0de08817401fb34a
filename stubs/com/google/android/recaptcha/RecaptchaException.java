// Stand-in for com.google.android.recaptcha.RecaptchaException (reCAPTCHA Enterprise, not served
// here): the error of a reCAPTCHA call.
package com.google.android.recaptcha;

public class RecaptchaException extends Exception {
    /**
     * No error code, unlike the real exception's RecaptchaErrorCode.
     */
    public RecaptchaException(String message) {
        super(message);
    }
}
