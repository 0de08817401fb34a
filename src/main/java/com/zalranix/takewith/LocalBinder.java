/*
 * Binder subclass that adds and overrides nothing, acting as a plain Binder.
 */
package com.zalranix.takewith;

import android.os.Binder;

public final class LocalBinder extends Binder {
}
