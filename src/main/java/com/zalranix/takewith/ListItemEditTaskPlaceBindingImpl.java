/*
 * Holds the views of a task place row, all passed in by the caller: two text views, two image
 * views, an ExpandableLayout, a FrameLayout and a LinearLayout. No values are bound, so
 * executeBindings only clears the dirty flag that hasPendingBindings and invalidateAll work with.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class ListItemEditTaskPlaceBindingImpl extends BaseViewHolder {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView firstTextView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final ExpandableLayout expandableLayout;
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final TextView secondTextView;
    /**
     * Starting at -1 reports a pending pass from construction until executeBindings first runs,
     * because the constructor requests none.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.linearLayout, 1);
        viewsWithIds.put(R.id.secondTextView, 2);
        // deletePlaceButton is listed in the table but has no field of its own in this class.
        viewsWithIds.put(R.id.deletePlaceButton, 3);
        viewsWithIds.put(R.id.secondImageView, 4);
        viewsWithIds.put(R.id.expandableLayout, 5);
        viewsWithIds.put(R.id.firstTextView, 6);
        viewsWithIds.put(R.id.frameLayout, 7);
    }

    public ListItemEditTaskPlaceBindingImpl(DataBindingComponent component, View root, TextView firstTextView, ImageView firstImageView, ImageView secondImageView, ExpandableLayout expandableLayout, FrameLayout frameLayout, LinearLayout linearLayout, TextView secondTextView) {
        // Every view is stored exactly as passed, so the caller decides which view fills each
        // field.
        super(root, 0, component);
        this.firstTextView = firstTextView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.expandableLayout = expandableLayout;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.secondTextView = secondTextView;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 just marks a pass as due; executeBindings writes nothing either way.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so this always returns false.
        return false;
    }
}
