/*
 * ItemAdapter calls it from a row's delete button with that row's adapter position.
 */
package com.zalranix.takewith;

import android.view.View;

/** Click on the menu button of a list item. */
public interface ItemMenuClickListener {
    void onItemMenuClick(View view, int position);
}
