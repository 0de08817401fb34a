/*
 * Callback that receives a clicked MenuItem and returns nothing.
 */
package com.zalranix.takewith;

import android.view.MenuItem;

public interface MenuItemClickListener {
    public void onMenuItemClick(MenuItem menuItem);

}
