/*
 * Binds the set-lock-pattern layout: the pattern view, its text and an included toolbar are mapped
 * once in the constructor. Every rebind, pending check and invalidation is also passed to the
 * toolbar binding.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.eftimoff.patternview.PatternView;

public final class ActivitySetLockPatternBindingImpl extends PatternLockBinding {
    public static final ResourceHolder includes = new ResourceHolder(4);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The root, index 0, includes the toolbar layout, whose binding maps to index 1.
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.patternView, 2);
        viewsWithIds.put(R.id.textView, 3);
    }

    public ActivitySetLockPatternBindingImpl(View view) {
        // The array has four slots: 0 root, 1 toolbar, 2 pattern view and 3 text view.
        this(view, BaseViewHolder.mapBindings(view, 4, includes, viewsWithIds));
    }

    private ActivitySetLockPatternBindingImpl(View view, Object[] bindings) {
        super(null, view, (PatternView) bindings[2], (TextView) bindings[3], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        setRootTag(view);
        // Replaces the all-ones start value with a single bit and also asks the toolbar to rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The toolbar is rebound on every pass, whatever bits were set.
        toolbarBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                // Own flags are checked first; the toolbar is asked only when they are clear.
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
