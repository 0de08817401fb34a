/*
 * Window-insets implementation that reads the insets of a given type from the platform
 * WindowInsets and converts them to androidx Insets. Attaching a view needs no extra work.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.WindowInsets;
import androidx.core.graphics.Insets;

public final class Api30WindowInsets extends WindowInsetsBase {
  public static final WindowInsetsHolder ZERO_INSETS = WindowInsetsHolder.create(null, InsetsHelper.emptyInsets());
  
  public Api30WindowInsets(WindowInsetsHolder compatInsets, WindowInsets windowInsets) {
    super(compatInsets, windowInsets);
  }
  
  @Override
  public Insets insetsFor(int type) {
    // The compat type is turned into a platform mask before the query.
    android.graphics.Insets insets = InsetsHelper.getInsets(this.windowInsets, TypeHelper.typeMask(type));
    return Insets.toCompatInsets(insets);
  }
  
  @Override
  public final void onViewAttached(View view) {}
}
