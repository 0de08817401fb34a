/*
 * Handles an Intent asynchronously and answers with a Play services Task.
 */
package com.zalranix.takewith;

import android.content.Intent;
import com.google.android.gms.tasks.Task;

public interface IntentProcessor {
    Task process(Intent intent);
}
