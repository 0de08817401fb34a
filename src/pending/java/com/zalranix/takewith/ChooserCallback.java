/*
 * Declares one callback that hands an Activity to its implementer.
 */
package com.zalranix.takewith;

import android.app.Activity;

public interface ChooserCallback {
    void onResult(Activity result);
}
