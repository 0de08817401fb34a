/*
 * Replaces a view's accessibility text with the description from a PromptView's options.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Gives accessibility services the prompt's description as the text of its view.
 */
public final class ViewAccessibilityDelegate extends View.AccessibilityDelegate {
    public final PromptView promptView;
    public final int kind;

    public ViewAccessibilityDelegate(PromptView promptView, int kind) {
        this.promptView = promptView;
        this.kind = kind;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        // The defaults are filled in first, so only the text and the content description are
        // replaced.
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Without options the node keeps the defaults set by the superclass.
        if (promptView.options != null) {
            String description = promptView.options.getDescription();
            info.setText(description);
            info.setContentDescription(description);
        }
    }
}
