/*
 * Static helpers that share no state. Toasts use the short duration, and permission checks compare
 * the result with the granted value. The keyboard watcher reads the IME inset on each layout pass
 * of the activity's content view. launch starts a coroutine in GlobalScope.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

/** Small screen helpers: toasts, permission checks, keyboard visibility, background jobs. */
public class ToastUtils {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean hasPermission(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED, so a denied permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    public static boolean checkPermission(Context context, String permission) {
        // Delegates to hasPermission, so both give the same answer.
        return hasPermission(context, permission);
    }

    /** Calls listener with true when the soft keyboard opens and false when it closes. */
    public static void register(Activity activity, final Function1 listener) {
        // android.R.id.content is the activity's content root, so every layout pass of the screen
        // runs the check below.
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            // Last reported state, false at the start, so a first pass with the keyboard closed
            // calls nothing.
            boolean open;

            @Override
            public void onGlobalLayout() {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(root);
                // When there are no root insets, for example before the view is attached, the
                // keyboard counts as closed.
                boolean nowOpen = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
                // Layout passes happen often, and only a change of visibility reaches the
                // listener: passes that read open, open, closed give two calls, true then false.
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.invoke(nowOpen);
                }
            }
        });
    }

    /** Runs a suspending block in the background, not tied to any screen. */
    public static void launch(Function2 block) {
        // GlobalScope with an empty context runs the block on Dispatchers.Default, and the job is
        // not cancelled when a screen closes. DEFAULT start schedules the block at once.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
