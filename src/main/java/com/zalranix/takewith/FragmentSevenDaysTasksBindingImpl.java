/*
 * Binds the seven-days tasks fragment layout. The view tree is scanned once into five slots, and
 * the included binding held in bottomSheet is linked to this one, so every invalidate, pending
 * check and execute also reaches it. The binding's own state is one dirty-flag word, always read
 * and written under the instance lock: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.leinardi.android.speeddial.SpeedDialView;

public final class FragmentSevenDaysTasksBindingImpl extends FragmentSevenDaysTasksBinding {
    public static final ResourceHolder includes = new ResourceHolder(5);
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a freshly built binding counts as pending until its first
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // Records that the view in slot 0 includes the toolbar layout, tagged "toolbar", to be
        // mapped into slot 1.
        includes.setEntry(0, new int[]{1}, new int[]{R.layout.toolbar}, new String[]{"toolbar"});
        // Views found by id take the fixed slots 3 and 4, which the private constructor casts to
        // FrameLayout and SpeedDialView; these numbers must stay in step with those casts.
        viewsWithIds.put(R.id.container, 3);
        viewsWithIds.put(R.id.fabMenu, 4);
    }

    public FragmentSevenDaysTasksBindingImpl(View view) {
        // 5 is the slot count, and it must cover every index used above (0 to 4).
        this(view, BaseViewHolder.mapBindings(view, 5, includes, viewsWithIds));
    }

    private FragmentSevenDaysTasksBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[3], (SpeedDialView) bindings[4], (ToolbarIncludeBinding) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        // Links the included binding back to this one as its container.
        if (bottomSheet != null) {
            bottomSheet.containingBinding = this;
        }
        setRootTag(view);
        // Runs last, so the first rebind request comes after the views, the include and the root
        // tag are in place.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        if (bottomSheet != null) {
            bottomSheet.executePendingBindings();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // With its own flags clear, this binding is still pending while the included binding has
        // work.
        return bottomSheet != null && bottomSheet.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        if (bottomSheet != null) {
            bottomSheet.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
