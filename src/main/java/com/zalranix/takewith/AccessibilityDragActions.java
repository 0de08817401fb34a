/*
 * Static accessors that return the platform's predefined accessibility actions for cancelling,
 * dropping and starting a drag, so callers reach all three through one class.
 */
package com.zalranix.takewith;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityDragActions {

    public static AccessibilityNodeInfo.AccessibilityAction dragCancelAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    public static AccessibilityNodeInfo.AccessibilityAction dragDropAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction dragStartAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    }
}
