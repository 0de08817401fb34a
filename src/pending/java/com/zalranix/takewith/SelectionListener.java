package com.zalranix.takewith;

/**
 * Receives changes to the selected state of a single item.
 */
public interface SelectionListener {
  void onSelectionChanged(SelectionItem selectionItem, boolean isSelected);
}
