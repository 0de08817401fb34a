package com.zalranix.takewith;

/**
 * Receives the result of a chooser once it completes.
 */
public interface ChooserCallback {
    void onResult(ChooserResult result);
}
