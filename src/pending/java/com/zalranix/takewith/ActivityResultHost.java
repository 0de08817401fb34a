/*
 * Host that starts activities for results, exposes its Activity, and registers or creates
 * HostCallback objects.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultHost {
    void startActivityForResult(Intent intent, int i);

    Activity getHostActivity();

    void setResultCallback(String str, HostCallback callback);

    HostCallback createFragment(Class clazz, String str);
}
