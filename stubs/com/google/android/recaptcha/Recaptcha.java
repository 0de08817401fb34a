// Stand-in for com.google.android.recaptcha.Recaptcha (reCAPTCHA Enterprise, not served here).
// Nothing leaves the machine: fetching a client fails with a RecaptchaException.
package com.google.android.recaptcha;

import android.app.Application;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        // The siteKey is ignored; every key fails alike.
        return Tasks.forException(new RecaptchaException("reCAPTCHA is not available."));
    }
}
