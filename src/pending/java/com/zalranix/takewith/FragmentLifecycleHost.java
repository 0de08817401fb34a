/*
 * Fragment that keeps named HostedCallback objects in a CallbackRegistry and forwards its
 * lifecycle, activity results and dump output to each of them. Each lifecycle override calls super
 * first. It then writes a state number to the registry (2 start, 3 resume, 4 stop, 5 destroy)
 * before notifying the callbacks. The registry is restored in onCreate and saved in
 * onSaveInstanceState, and that bundle round trip carries it across recreation.
 */
package com.zalranix.takewith;

import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * {@link androidx.fragment.app.Fragment}, удерживающий экземпляры {@link HostedCallback}
 * и передающий им события своего жизненного цикла.
 */
public final class FragmentLifecycleHost extends androidx.fragment.app.Fragment implements ActivityResultHost {

    public static final WeakHashMap instances = new WeakHashMap();
    /**
     * Holds the callbacks by name; registration, lookup and every fan-out go through its callbacks
     * map.
     */
    public final CallbackRegistry holder = new CallbackRegistry();

    @Override
    public final void setResultCallback(String str, HostedCallback callback) {
        this.holder.add(str, callback);
    }

    @Override
    public final void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        super.dump(str, fileDescriptor, printWriter, strArr);
        Iterator it = ((Map) this.holder.callbacks).values().iterator();
        while (it.hasNext()) {
            ((HostedCallback) it.next()).dump(str, fileDescriptor, printWriter, strArr);
        }
    }

    @Override
    public final HostedCallback createFragment(Class cls, String str) {
        return (HostedCallback) cls.cast(((Map) this.holder.callbacks).get(str));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every registered callback receives every result; nothing here filters by request code.
        Iterator it = ((Map) this.holder.callbacks).values().iterator();
        while (it.hasNext()) {
            ((HostedCallback) it.next()).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Restores after super.onCreate; on first creation the bundle is null, and restore
        // receives it as is.
        this.holder.restore(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallbackRegistry registry = this.holder;
        registry.state = 5;
        Iterator it = ((Map) registry.callbacks).values().iterator();
        while (it.hasNext()) {
            ((HostedCallback) it.next()).onDestroy();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        CallbackRegistry registry = this.holder;
        registry.state = 3;
        Iterator it = ((Map) registry.callbacks).values().iterator();
        while (it.hasNext()) {
            ((HostedCallback) it.next()).onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        this.holder.save(bundle);
    }

    @Override
    public final void onStart() {
        super.onStart();
        CallbackRegistry registry = this.holder;
        registry.state = 2;
        Iterator it = ((Map) registry.callbacks).values().iterator();
        while (it.hasNext()) {
            ((HostedCallback) it.next()).onStart();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        CallbackRegistry registry = this.holder;
        registry.state = 4;
        Iterator it = ((Map) registry.callbacks).values().iterator();
        while (it.hasNext()) {
            ((HostedCallback) it.next()).onStop();
        }
    }
}
