/*
 * Generated binding of the place editor. It maps ten view slots, keeps the title field and the
 * place's name in sync both ways, and wires the save and add-things buttons. A rebind sets the
 * title from the place. A full invalidate also installs the text watcher, whose onTextChanged
 * writes each edit back into the place. Clicks read the activity variable at click time, so it
 * must be set before either button is pressed.
 */
package com.zalranix.takewith;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Place;

public final class ActivityEditPlaceBinding extends EditPlaceBindingBase implements TextWatcherCallback {
    /**
     * Receives the title field's text changes and passes them to onTextChanged.
     */
    public final TextChangeListener titleListener;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Slots 0, 3 and 5 have no id entry; they are untagged layout views found through their
        // tags.
        viewsWithIds.put(R.id.appBarLayout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.container, 4);
        viewsWithIds.put(R.id.titleEditText, 6);
        viewsWithIds.put(R.id.thingRecycler, 7);
        viewsWithIds.put(R.id.fab, 8);
        viewsWithIds.put(R.id.addThingButton, 9);
    }

    public ActivityEditPlaceBinding(View view) {
        this(view, BaseViewHolder.mapBindings(view, 10, null, viewsWithIds));
    }

    private ActivityEditPlaceBinding(View view, Object[] bindings) {
        super(null, view, (AppBarLayout) bindings[1], (MaterialToolbar) bindings[2], (NestedScrollView) bindings[4], (AppCompatEditText) bindings[6], (RecyclerView) bindings[7], (FloatingActionButton) bindings[8]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[3]).setTag(null);
        ((LinearLayout) bindings[5]).setTag(null);
        setRootTag(view);
        // Created after the view fields exist and before invalidateAll, so the first rebind has a
        // listener to install.
        this.titleListener = new TextChangeListener(1, 7, this);
        // The button saves the place and closes the editor; "things" chooses things to take there.
        fab.setOnClickListener(v -> activity.getViewModel().save(activity::finish));
        ((View) bindings[9]).setOnClickListener(v -> new ThingSelector(activity, null, activity.getViewModel().place.getId(), activity.thingAdapter.items, 0).show());
        invalidateAll();
    }

    @Override
    public void onTextChanged(int id, CharSequence text) {
        // Edits typed before a place is bound are not stored anywhere.
        if (place != null) {
            place.setName(text.toString());
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Mask 12 covers bit 4 and the full-rebind bit 8. After invalidateAll, flags are 8, so
        // both blocks run; with only bit 4 set, only the text updates.
        if ((flags & 12L) != 0L) {
            Place place = this.place;
            TextViewBindingAdapter.setText(this.titleEditText, place != null ? place.getName() : null);
        }
        if ((flags & 8L) != 0L) {
            // The watcher is installed only on a full rebind and after the text is set, so the
            // first text set does not call back into onTextChanged.
            TextViewBindingAdapter.setTextWatcher(this.titleEditText, null, this.titleListener, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit that executeBindings checks.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
