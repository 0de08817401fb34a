package com.zalranix.takewith.ui.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Footer of the main menu, the first child of its footer container. */
public final class FooterView extends LinearLayout {

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
