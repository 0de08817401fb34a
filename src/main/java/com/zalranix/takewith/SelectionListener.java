/*
 * Callback told when an item, identified by a WorkGenerationalId, becomes selected or deselected.
 */
package com.zalranix.takewith;

import androidx.work.impl.model.WorkGenerationalId;

public interface SelectionListener {
  void onSelectionChanged(WorkGenerationalId selectionItem, boolean isSelected);
}
