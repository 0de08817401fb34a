package com.zalranix.takewith;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
  /**
   * Passes a null Context, so instances are not tied to any context.
   */
  protected SelectableScrollView() {
    super(null);
  }
}
