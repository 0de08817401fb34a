/*
 * Wraps the hosting activity; since the only constructor takes an Activity, the cast in
 * getDecorViewGroup always holds.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Where a tap target prompt is shown: target is the activity.
 */
public class PromptContext {
    public final Object target;

    public PromptContext(Activity activity) {
        this.target = activity;
    }

    /** The activity's decor view, which the prompt view is added to. */
    public ViewGroup getDecorViewGroup() {
        return (ViewGroup) ((Activity) target).getWindow().getDecorView();
    }
}
