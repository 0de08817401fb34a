/*
 * Single-method callback for an accessibility action on a view.
 */
package com.zalranix.takewith;

import android.view.View;

/**
 * An accessibility action performed on a view; returns whether it was handled.
 */
public interface AccessibilityCommand {
    boolean FragmentViewPager2Adapter(View view);
}
