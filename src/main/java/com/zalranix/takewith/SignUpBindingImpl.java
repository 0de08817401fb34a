package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class SignUpBindingImpl extends SignUpBinding {
    public static final ResourceHolder includes = new ResourceHolder(10);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.nameField, 4);
        viewsWithIds.put(R.id.emailField, 5);
        viewsWithIds.put(R.id.passwordField, 6);
        viewsWithIds.put(R.id.confirmPasswordField, 7);
        viewsWithIds.put(R.id.phoneField, 8);
        viewsWithIds.put(R.id.errorText, 9);
    }

    public SignUpBindingImpl(View view) {
        this(view, BaseViewHolder.mapBindings(view, 10, includes, viewsWithIds));
    }

    private SignUpBindingImpl(View view, Object[] bindings) {
        super(null, view, (ScrollView) bindings[2], (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6], (EditText) bindings[7], (EditText) bindings[8], (TextView) bindings[9], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        toolbarBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
