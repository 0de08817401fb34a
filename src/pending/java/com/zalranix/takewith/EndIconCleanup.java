/*
 * End-icon delegate whose release, when kind is 0, undoes the end icon's accessibility wiring by
 * clearing the layout's delegate, the icon's long-click listener and the icon's accessibility
 * delegate; any other kind releases nothing.
 */
package com.zalranix.takewith;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconCleanup extends EndIconDelegate {
    public final int kind;

    public EndIconCleanup(TextInputLayout2 textInputLayout, int i) {
        super(textInputLayout);
        this.kind = i;
    }

    @Override
    public void release() {
        switch (this.kind) {
            case 0:
                TextInputLayout2 textInputLayout = this.textInputLayout;
                textInputLayout.accessibilityDelegate = null;
                CheckableImageButton checkableImageButton = textInputLayout.endIconView;
                checkableImageButton.setOnLongClickListener(null);
                ErrorHandler.setAccessibilityDelegate(checkableImageButton, null);
                return;
            default:
                return;
        }
    }
}
