/*
 * Function1 observer for the edit place screen, where kind picks the action. Kind 0 stores the
 * place on the binding and requests a rebind. Any other kind swaps the thing adapter's items for
 * the new list.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.ui.activity.EditPlaceActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observers of EditPlaceActivity: 0 the place goes into the binding, 1 its things into the list. */
public final class PlaceLambda implements Function1 {
    public final EditPlaceActivity activity;
    public final int kind;

    public PlaceLambda(EditPlaceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind == 0) {
            ActivityEditPlaceBinding binding = (ActivityEditPlaceBinding) this.activity.getBinding();
            binding.place = (Place) value;
            // Setting bit 4 under the binding's lock, then requesting a rebind, makes its next
            // binding pass pick up the new place.
            synchronized (binding) {
                binding.dirtyFlags |= 4L;
            }
            binding.requestRebind();
        } else {
            ItemAdapter adapter = this.activity.thingAdapter;
            ArrayList items = adapter.items;
            int size = items.size();
            items.clear();
            // Removal is announced before new items are added so RecyclerView's item count stays
            // consistent. For example, 3 old and 5 new items give removed(0, 3) then inserted(0,
            // 5).
            adapter.notifyItemRangeRemoved(0, size);
            // The value must be a non-null List.
            items.addAll((List) value);
            adapter.notifyItemRangeInserted(0, items.size());
        }
        return Unit.INSTANCE;
    }
}
