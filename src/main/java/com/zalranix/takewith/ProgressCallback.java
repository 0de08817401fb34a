/*
 * Callback that receives integer progress updates and a Bundle result.
 */
package com.zalranix.takewith;

import android.os.Bundle;

public interface ProgressCallback {

    void onProgress(int progress);

    void onResult(Bundle bundle);
}
