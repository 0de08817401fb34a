/*
 * LinearLayout that only carries a MenuHeaderBinding; nothing here assigns it, so getBinding
 * returns null until setBinding or a direct field write, and setBinding rejects null.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class HeaderView extends LinearLayout {
    public MenuHeaderBinding binding;

    public final MenuHeaderBinding getBinding() {
        return binding;
    }

    public final void setBinding(MenuHeaderBinding binding) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
