/*
 * Implements several unrelated callback interfaces in one class, with the final kind field chosen
 * at construction picking the branch each interface method takes. construct makes an empty
 * collection, apply turns an event into UTF-8 JSON bytes, getSdkVersion reads an SDK level from
 * the app info, createComponents hands back a component or executor, and then maps the task to a
 * fixed number. onApplyWindowInsets ignores kind. Beyond kind there is no instance state, so one
 * instance can be called in any order.
 */
package com.zalranix.takewith;

import androidx.core.view.OnApplyWindowInsetsListener;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.zalranix.takewith.ui.activity.AddTaskActivity;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.ScheduledExecutorService;
import kotlin.text.Charsets;

public final class Dispatcher
       implements com.google.gson.internal.ObjectConstructor, SdkVersionProvider, OnApplyWindowInsetsListener, ComponentProvider,
                  Continuation, EventTransformer {
    /**
     * Never changes after construction; a kind with no matching case label in a method falls to
     * that method's default branch.
     */
    public final int kind;

    public Dispatcher(int i) {
        this.kind = i;
    }

    /**
     * Only passes the argument to Intrinsics.checkNotNullParameter and does nothing else with it.
     */
    public static void requireBillingResult(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }

    @Override
    public final Object construct() {
        // Kinds 2 to 9 each give their own collection type; any other kind, such as 0 or 21,
        // yields a TreeMap.
        switch (this.kind) {
            case 2: return new LinkedHashMap();
            case 3: return new com.google.gson.internal.LinkedTreeMap();
            case 4: return new TreeSet();
            case 5: return new LinkedHashSet();
            case 6: return new ArrayDeque();
            case 7: return new ArrayList();
            case 8: return new ConcurrentSkipListMap();
            case 9: return new ConcurrentHashMap();
            default: return new TreeMap();
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 17 serializes with a new Gson as a SerializableEvent; every other kind casts to
        // SessionEvent, so passing another type there throws ClassCastException.
        switch (this.kind) {
            case 17: {
                SerializableEvent sampledEvent = (SerializableEvent) obj;
                return new com.google.gson.Gson().toJson(sampledEvent).getBytes(Charset.forName("UTF-8"));
            }
            default: {
                SessionEvent sessionEvent = (SessionEvent) obj;
                String encode = new com.google.gson.Gson().toJson(sessionEvent);
                Intrinsics.checkNotNullExpressionValue(encode, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                // fails fast on a null event
                sessionEvent.getClass();
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START");
                byte[] bytes = encode.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                return bytes;
            }
        }
    }

    @Override
    public final String getSdkVersion(Context context) {
        // Kind 28 reports targetSdkVersion and any other kind minSdkVersion, as a decimal string;
        // a target of 34 yields "34", and a missing ApplicationInfo yields "".
        switch (this.kind) {
            case 28:
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            default:
                ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                return applicationInfo2 != null ? String.valueOf(applicationInfo2.minSdkVersion) : "";
        }
    }

    @Override
    public final Object createComponents(ComponentRegistry componentRegistry) {
        switch (this.kind) {
            // Builds a UserAgentSource from the registry's set of VersionComponent entries plus
            // the single shared VersionRegistrar.
            case 18:
                Set set = componentRegistry.getSet(Qualified.unqualified(VersionComponent.class));
                // lazily creates the shared registrar
                VersionRegistrar registrar = VersionRegistrar.instance;
                if (registrar == null) {
                    synchronized (VersionRegistrar.class) {
                        // Reading again under the lock stops two threads that both saw null from
                        // each creating and installing their own registrar.
                        registrar = VersionRegistrar.instance;
                        if (registrar == null) {
                            registrar = new VersionRegistrar(0);
                            VersionRegistrar.instance = registrar;
                        }
                    }
                }
                return new UserAgentSource(set, registrar);
            // Kinds 22, 23 and 24 return the values held by ExecutorsRegistrar.a, c and b, cast to
            // ScheduledExecutorService.
            case 22:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 23:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 24:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            // Any kind not listed above returns NoOp.INSTANCE.
            default:
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                return NoOp.INSTANCE;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        int i = AddTaskActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(v, "v");
        Insets insets = windowInsets.getInsets(143);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // setPadding replaces all four sides, so any padding set in the layout is lost once insets
        // arrive.
        v.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // Returned as is rather than consumed, so the same insets stay available to the rest of
        // the hierarchy.
        return windowInsets;
    }

    @Override
    public final Object then(Task task) {
        // Yields 403 only for kind 26 and -1 for all others; the task is never read.
        if (this.kind != 26) return -1;
        return 403;
    }

    /**
     * Ignores source; kind 21 matches no case label, so it gets a TreeMap, SessionEvent encoding,
     * minSdkVersion, NoOp.INSTANCE and -1.
     */
    public Dispatcher(DispatcherSource source) {
        this.kind = 21;
    }
}
