/*
 * Binding for a place info row. It shows the place's name, wires the context-menu button to the
 * adapter's menu, and asks the view model for the place's things, which feed the adapter's thing
 * list. Changes are recorded as bits in dirtyFlags, and executeBindings applies them in one pass
 * after requestRebind.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalranix.takewith.datasource.db.table.Place;
import java.util.List;

public final class PlaceInfoBindingImpl extends PlaceInfoViewHolder implements ClickHandler {
    public final ImageView contextMenuButton;
    public final TextView title;
    /**
     * Keeps the things LiveData from getting another observer each time bindings run.
     */
    private boolean observingThings;
    public final ClickCallback callback1;
    /**
     * Slots 0 and 3 are not in this map, yet the constructor still reads them as the root layout
     * and the menu button.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 4 before the
     * first binding pass.
     */
    public long dirtyFlags = -1L;
    public PlaceInfoViewModel viewModel;

    static {
        viewsWithIds.put(R.id.frameLayout, 1);
        viewsWithIds.put(R.id.linearLayout, 2);
        viewsWithIds.put(R.id.separator, 4);
        viewsWithIds.put(R.id.recyclerView, 5);
        viewsWithIds.put(R.id.title, 6);
    }

    public PlaceInfoBindingImpl(View view) {
        // Seven slots cover indices 0 to 6 of the views the other constructor reads.
        this(view, BaseViewHolder.mapBindings(view, 7, null, viewsWithIds));
    }

    private PlaceInfoBindingImpl(View view, Object[] bindings) {
        super(null, view, (FrameLayout) bindings[1], (LinearLayout) bindings[2], (View) bindings[4], (RecyclerView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ImageView) bindings[3]).setTag(null);
        setRootTag(view);
        this.contextMenuButton = (ImageView) bindings[3];
        this.title = (TextView) bindings[6];
        // The id 1 given here is the id that onClick switches on.
        this.callback1 = new ClickCallback(1, 1, this);
        // Marks bit 4 dirty and schedules the first executeBindings, which installs the click
        // listener.
        invalidateAll();
    }

    @Override
    public void onClick(View view, int id) {
        switch (id) {
            case 1:
                if (adapter != null) {
                    adapter.showContextMenu(view);
                }
                break;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        // Flags are read and cleared under the same lock that invalidateAll uses. A change
        // arriving while binding runs therefore sets fresh bits and causes another pass instead of
        // being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Bit 4 is set only by invalidateAll, so the listener is attached on a full rebind rather
        // than on every pass.
        if ((flags & 4L) != 0L) {
            this.contextMenuButton.setOnClickListener(this.callback1);
        }
        Place place = getPlace();
        // A missing place clears the title.
        this.title.setText(place != null ? place.getName() : null);
        if (place != null && viewModel != null && adapter != null) {
            // loadThings ignores a repeated place id, so calling it on every rebind starts one
            // query per place.
            viewModel.loadThings(place.getId());
            if (!observingThings) {
                observingThings = true;
                // The adapter serves as the lifecycle owner, so LiveData delivers only while it is
                // active and drops the observer when it is destroyed.
                viewModel.things.observe(adapter, things -> adapter.thingAdapter.setItems((List) things));
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind is still owed.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so field changes never ask for a rebind.
        return false;
    }
}
