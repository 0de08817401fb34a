/*
 * Abstract binding for a pattern lock screen. It holds a PatternView, a TextView and an included
 * toolbar binding, each passed in by a subclass constructor and kept in a final field.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.TextView;

import com.eftimoff.patternview.PatternView;

public abstract class PatternLockBinding extends BaseViewHolder {
    public final PatternView patternView;
    public final TextView textView;
    public final ToolbarIncludeBinding toolbarBinding;

    public PatternLockBinding(DataBindingComponent dataBindingComponent, View view, PatternView patternView, TextView textView, ToolbarIncludeBinding toolbarIncludeBinding) {
        // The root view, the fixed count 1 and the optional component are passed straight to
        // BaseViewHolder.
        super(view, 1, dataBindingComponent);
        this.patternView = patternView;
        this.textView = textView;
        this.toolbarBinding = toolbarIncludeBinding;
    }
}
