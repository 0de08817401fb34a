/*
 * Hands out Glide image request managers for a Context. On the main thread, a FragmentActivity
 * gets a manager bound to its lifecycle and cached per lifecycle, and a ManagerRemovalListener is
 * added to that lifecycle. Wrapped contexts are unwrapped until an activity is found. Background
 * threads, Application contexts and unresolved wrappers share one lazily created application-wide
 * manager.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.util.HashMap;

public final class RequestManagerRetriever implements Handler.Callback {
    public final ThingDialog managerCache;
    public final FragmentTransactionAction connectivityMonitorFactory;
    public volatile ImageRequestManager applicationManager;
    public static final EmptyAdapter frameWaiterFactory = new EmptyAdapter(27);

    public RequestManagerRetriever() {
        super();
        managerCache = new ThingDialog(frameWaiterFactory);
        // The frame waiter depends on two static flags, and a FirstFrameWaiter is used only when
        // both are true.
        connectivityMonitorFactory = HardwareBitmapFlags.hardwareBitmapsSupported && HardwareBitmapFlags.waitForFirstFrame ?
                                     new FirstFrameWaiter() : new NoOpFrameWaiter();
    }

    public ImageRequestManager get2(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        if (ThreadUtil.isOnMainThread() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return this.get((FragmentActivity) context);
            }
            // Wrappers are unwrapped recursively through their base context; if the base context
            // has no application context, the application manager is used instead.
            if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                    return this.get2(contextWrapper.getBaseContext());
                }
            }
        }

        // Double-checked lazy creation: the volatile field lets later callers skip the lock, and
        // the second check inside the lock keeps two threads from both building a manager.
        if (applicationManager == null) {
            synchronized (this) {
                if (applicationManager == null) {
                    Glide glide = Glide.get(context.getApplicationContext());
                    DefaultActionHelper defaultActionHelper = new DefaultActionHelper(9);
                    DefaultActionHelper defaultActionHelper2 = new DefaultActionHelper(16);
                    Context context2 = context.getApplicationContext();
                    applicationManager = new ImageRequestManager(glide, defaultActionHelper, defaultActionHelper2, context2);
                }
            }
        }

        return applicationManager;
    }

    private ImageRequestManager get(FragmentActivity activity) {
        if (!ThreadUtil.isOnMainThread()) {
            return get2(activity.getApplicationContext());
        }
        // A load cannot start for a destroyed activity; a finishing activity that is not yet
        // destroyed still gets a manager, but the manager is not started.
        if (activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        connectivityMonitorFactory.register(activity);
        // v is false only when the activity, found through any wrappers, is finishing, and a new
        // manager is started only while v is true.
        boolean v = getActivity(activity) == null || !getActivity(activity).isFinishing();
        Glide glide = Glide.get(activity.getApplicationContext());
        StateHolder2 lifecycle = activity.getLifecycle();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ThreadUtil.assertMainThread();
        ThreadUtil.assertMainThread();
        // The cache is keyed by lifecycle, so repeated calls for the same activity return the same
        // manager.
        ImageRequestManager existing = (ImageRequestManager) ((HashMap) managerCache.managers).get(lifecycle);
        if (existing == null) {
            LifecycleAdapter lifecycleAdapter = new LifecycleAdapter(lifecycle);
            FragmentTreeNode treeNode = new FragmentTreeNode(managerCache, fragmentManager);
            ImageRequestManager created = new ImageRequestManager(glide, lifecycleAdapter, treeNode, activity);
            ((HashMap) managerCache.managers).put(lifecycle, created);
            lifecycleAdapter.addListener(new ManagerRemovalListener(managerCache, lifecycle));
            if (v) {
                created.onStart();
            }
            return created;
        }
        return existing;
    }

    /**
     * Returns null when no Activity is reached through the chain of base contexts, for example
     * when starting from an Application context.
     */
    public static Activity getActivity(Context context
    ) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
