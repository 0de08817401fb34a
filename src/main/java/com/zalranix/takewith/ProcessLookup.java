/*
 * Contract for finding the entry of the process the code runs in.
 */
package com.zalranix.takewith;

import android.content.Context;

public interface ProcessLookup {
    ProcessEntry getCurrentProcess(Context context);
}
