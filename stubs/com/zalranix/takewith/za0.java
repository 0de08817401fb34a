// Stand-in for reCAPTCHA's obfuscated call wrapper za0 (not served here): D makes the wrapped call with a reCAPTCHA token.
package com.zalranix.takewith;

import com.google.android.gms.tasks.Task;

public abstract class za0 {
    public abstract Task D(String recaptchaToken);
}
