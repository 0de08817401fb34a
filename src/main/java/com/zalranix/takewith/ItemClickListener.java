/*
 * position is the adapter position of the clicked row, as ItemTapListener passes it.
 */
package com.zalranix.takewith;

import android.view.View;

/** Click on a list item. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
