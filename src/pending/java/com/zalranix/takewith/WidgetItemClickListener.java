/*
 * Click listener that passes its stored item to the owning view holder's click callback.
 */
package com.zalranix.takewith;

import android.view.View;

import com.zalranix.takewith.model.widget.WidgetDataTypeItem;

public final class WidgetItemClickListener implements View.OnClickListener {
    public final int kind;
    public final WidgetTypeViewHolder owner;
    public final WidgetDataTypeItem item;

    public WidgetItemClickListener(WidgetTypeViewHolder holder, WidgetDataTypeItem item, int kind) {
        this.kind = kind;
        this.owner = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both kinds make the same call, so kind doesn't change the result; the callback must be a
        // WidgetTypeClickCallback or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((WidgetTypeClickCallback) this.owner.clickCallback).invoke(this.item);
                return;
            default:
                ((WidgetTypeClickCallback) this.owner.clickCallback).invoke(this.item);
                return;
        }
    }
}
