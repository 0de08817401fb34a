// Stand-in for com.google.android.recaptcha.RecaptchaTasksClient (reCAPTCHA Enterprise, not served
// here): the client that would fetch reCAPTCHA tokens. The app only holds it.
package com.google.android.recaptcha;

/**
 * No executeTask, unlike the real client.
 */
public interface RecaptchaTasksClient {
}
