/*
 * View binding for a category list screen made of a root coordinator layout, a linear layout
 * holding an included toolbar, a floating action button and a recycler view. The constructor maps
 * the inflated views into a five-slot array and links the included toolbar binding back to this
 * object. It then marks everything dirty through invalidateAll. executeBindings later clears the
 * flags, attaches the button's click callback and flushes the toolbar. A button click starts
 * EditCategoryActivity from the bound activity with a null categoryId extra.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;

public final class CategoryListBinding extends CategoryManagerBinding implements ClickHandler {
    /**
     * Both static tables are shared by every instance and are used here only by the constructor's
     * mapBindings call, which fills five slots.
     */
    public static final ResourceHolder sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final ClickCallback mCallback9;

    static {
        String[] strArr = {"toolbar"};
        ResourceHolder resourceHolder = new ResourceHolder(5);
        sIncludes = resourceHolder;
        // Slot 1, the linear layout, includes the toolbar layout under the tag name toolbar, and
        // that layout's binding lands in slot 3.
        resourceHolder.setEntry(1, new int[]{3}, new int[]{R.layout.toolbar}, strArr);
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The recycler view is looked up by id and goes to slot 4.
        sparseIntArray.put(R.id.recyclerView, 4);
    }

    public CategoryListBinding(View view) {
        this(view, BaseViewHolder.mapBindings(view, 5, sIncludes, sViewsWithIds));
    }

    private CategoryListBinding(View view, Object[] objArrMapBindings) {
        // The slot order comes from the static tables: 0 is the root CoordinatorLayout, 1 the
        // LinearLayout, 2 the button, 3 the toolbar binding and 4 the RecyclerView; the base class
        // receives every slot except 1.
        super((DataBindingComponent) null, view, (CoordinatorLayout) objArrMapBindings[0], (FloatingActionButton) objArrMapBindings[2], (RecyclerView) objArrMapBindings[4], (ToolbarIncludeBinding) objArrMapBindings[3]);
        ((CoordinatorLayout) objArrMapBindings[0]).setTag((Object) null);
        this.fab.setTag((Object) null);
        ((LinearLayout) objArrMapBindings[1]).setTag((Object) null);
        BaseViewHolder baseViewHolder = this.toolbarLayout;
        // The included toolbar binding is given a reference back to this binding.
        if (baseViewHolder != null) {
            ((ToolbarIncludeBinding) baseViewHolder).listener = this;
        }
        setRootView(view);
        // Callback id 1 is the only one created, so onClick never needs to check the id it
        // receives.
        this.mCallback9 = new ClickCallback(1, 1, this);
        invalidateAll();
    }

    @Override
    public final void onClick(View v, int id) {
        // If no activity has been set on the binding, the click does nothing.
        Context context = this.activity;
        if (context != null) {
            Intent intent = new Intent(context, (Class<?>) EditCategoryActivity.class);
            // The extra is still put with a null value, so the started activity finds the
            // categoryId key present but holding null.
            intent.putExtra("categoryId", (String) null);
            context.startActivity(intent);
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are read and zeroed under the same lock, so a concurrent invalidateAll cannot
        // be lost between the read and the reset.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 8 comes from invalidateAll and from the initial all-ones value, so the listener is
        // attached on a full rebind but not when only bit 1 (a toolbar field change) is set.
        if ((j & 8) != 0) {
            this.fab.setOnClickListener(this.mCallback9);
        }
        // The nested toolbar binding is flushed in the same pass as its parent.
        this.toolbarLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, even when this binding's own flags are
        // clear.
        return this.toolbarLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any earlier bits instead of ORing them in; bit 8 alone covers
            // every binding this class performs.
            this.mDirtyFlags = 8L;
        }
        this.toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only local field 0, whose object is the ToolbarIncludeBinding, with field id 0 sets bit
        // 1 and reports a change; every other combination returns false.
        if (localFieldId == 0) {
            ToolbarIncludeBinding toolbarIncludeBinding = (ToolbarIncludeBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
