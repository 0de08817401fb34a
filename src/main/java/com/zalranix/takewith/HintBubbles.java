/*
 * Shows a popup text bubble below a view, either after a delay or on the next frame with an
 * optional dismiss callback. Both overloads build the same bubble inside a task posted to the
 * view, so the work runs on the UI thread after the current frame's layout. A finishing activity
 * skips the bubble. The defaults argument is accepted but not read.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** Onboarding hints: a bubble with a title and a text under the view it explains. */
public final class HintBubbles {

    /**
     * Shows the hint under view after delayMillis; a touch outside closes it. defaults marks the
     * arguments the caller left at their defaults.
     */
    public static void show(Activity activity, View view, int titleRes, int textRes, long delayMillis, int defaults) {
        // postDelayed ties the timer to the view: the task runs on the view's thread after
        // delayMillis, so 500, for example, waits half a second.
        view.postDelayed(() -> {
            // The check runs when the task runs, not when it is posted, because the activity may
            // start finishing during the delay.
            if (activity.isFinishing()) {
                return;
            }
            TextView bubble = new TextView(activity);
            int padding = DateUtils.dpToPx(16);
            bubble.setPadding(padding, padding, padding, padding);
            bubble.setTextColor(Color.WHITE);
            bubble.setBackgroundColor(Color.DKGRAY);
            bubble.setText(activity.getString(titleRes) + "\n" + activity.getString(textRes));
            // -2 is WRAP_CONTENT for both sides, and true makes the popup focusable, so it takes
            // input and a back press closes it.
            PopupWindow popup = new PopupWindow(bubble, -2, -2, true);
            popup.setOutsideTouchable(true);
            // A background drawable is set so outside touches close the popup; it is transparent,
            // so only the bubble's own dark gray shows.
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAsDropDown(view);
        }, delayMillis);
    }

    /**
     * Shows the hint under view at once; onDismiss, when given, runs once the bubble is closed.
     * defaults marks the arguments the caller left at their defaults.
     */
    public static void show(Activity activity, View view, int titleRes, int textRes, kotlin.jvm.functions.Function0 onDismiss, int defaults) {
        // post rather than postDelayed, so the bubble appears on the next pass of the view's
        // message queue.
        view.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            TextView bubble = new TextView(activity);
            int padding = DateUtils.dpToPx(16);
            bubble.setPadding(padding, padding, padding, padding);
            bubble.setTextColor(Color.WHITE);
            bubble.setBackgroundColor(Color.DKGRAY);
            bubble.setText(activity.getString(titleRes) + "\n" + activity.getString(textRes));
            PopupWindow popup = new PopupWindow(bubble, -2, -2, true);
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (onDismiss != null) {
                // The callback fires on any dismissal, whether by an outside touch or a back
                // press.
                popup.setOnDismissListener(onDismiss::invoke);
            }
            popup.showAsDropDown(view);
        });
    }
}
