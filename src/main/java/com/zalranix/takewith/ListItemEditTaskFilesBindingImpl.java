/*
 * Holds the views of a task file row, handed in by the caller: two image views, a ratio image
 * view, a progress bar and a text view. No values are bound, so executeBindings only clears the
 * dirty flag and onFieldChange ignores every change.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.zalranix.takewith.ui.view.RatioImageView;

public final class ListItemEditTaskFilesBindingImpl extends BaseViewHolder {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final RatioImageView ratioImageView;
    public final ProgressBar progressBar;
    public final TextView textView;
    /**
     * The flag starts at -1 and the constructor requests no bind, so hasPendingBindings reports
     * true until executeBindings first runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Pairs the five view ids with 1 to 5 in a static table that is filled once when the class
        // loads.
        viewsWithIds.put(R.id.ratioImageView, 1);
        viewsWithIds.put(R.id.secondImageView, 2);
        viewsWithIds.put(R.id.firstImageView, 3);
        viewsWithIds.put(R.id.textView, 4);
        viewsWithIds.put(R.id.progressBar, 5);
    }

    public ListItemEditTaskFilesBindingImpl(DataBindingComponent component, View root, ImageView firstImageView, ImageView secondImageView, RatioImageView ratioImageView, ProgressBar progressBar, TextView textView) {
        // The views are stored as given, and no lookup happens here.
        super(root, 0, component);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.ratioImageView = ratioImageView;
        this.progressBar = progressBar;
        this.textView = textView;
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
            // Bit 1 only keeps hasPendingBindings true until the next pass, since nothing else
            // reads it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Field changes never cause a rebind.
        return false;
    }
}
