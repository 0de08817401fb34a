package com.zalranix.takewith;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
  /**
   * Passes on the subclass's Context, which the platform scroll view needs.
   */
  protected SelectableScrollView(Context context) {
    super(context);
  }
}
