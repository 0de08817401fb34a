/*
 * Forwards both the change and the invalidation callbacks of a DataSetObserver to the PagerView's
 * dataSetChanged, so the pager handles the two events the same way.
 */
package com.zalranix.takewith;

import android.database.DataSetObserver;

public final class AdapterDataObserver extends DataSetObserver {
    public final PagerView adapter;

    public AdapterDataObserver(PagerView adapter) {
        super();
        this.adapter = adapter;
    }



    @Override
    public final void onChanged() {
        adapter.dataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        adapter.dataSetChanged();
    }
}
