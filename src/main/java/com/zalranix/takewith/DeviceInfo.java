/*
 * Only keeps the context given at construction; callers read what they need through it.
 */
package com.zalranix.takewith;

import android.content.Context;

/** The device the app runs on: its context gives the device id and settings. */
public final class DeviceInfo {
    public final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }
}
