/*
 * Binder interface with one callback that delivers a ResultData value.
 */
package com.zalranix.takewith;

import android.os.IInterface;

public interface ResultCallback7 extends IInterface {
    void onResult(ResultData resultData);
}
