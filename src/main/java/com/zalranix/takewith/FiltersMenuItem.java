/*
 * Main-menu row for the FILTERS section: it inflates an expandable layout, wires its data binding,
 * and restores the saved expanded state. It fills a RecyclerView adapter with MenuItemData rows.
 * Clicks on a row go to the activity's openItem with that row's key. bindItem marks the header and
 * the matching row as selected. The arrow rotates with the expansion progress.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;

import com.zalranix.takewith.ui.activity.MainActivity;
import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

public final class FiltersMenuItem extends ItemRowView implements ExpandableLayout.OnExpansionUpdateListener, View.OnClickListener {
  public SyncPreferences preferenceManager;
  
  public final ItemsHolder itemsHolder;
  
  public final ItemAdapter adapter;

  public MainMenuItemBinding binding;

  public FiltersMenuItem(MainActivity context, MainActivity clickListener) {
    super(context, ItemType.FILTERS, clickListener);
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // The layout is inflated straight into this view (attach is true).
    MainMenuItemBinding inflated = (MainMenuItemBinding) BindingInflater.inflate(layoutInflater, R.layout.view_main_menu_expandable_item, this, true);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
    this.binding = inflated;
    AppComponent companion = App.appComponent;
    this.preferenceManager = (SyncPreferences) AppCompanion.getAppComponent().preferencesProvider.get();
    ViewMainMenuExpandableItemBinding binding = (ViewMainMenuExpandableItemBinding) this.binding;
    binding.handler = this;
    // Each binding update follows the same order: set the variable, set its dirty bit under the
    // binding's lock, notify the property, then request a rebind.
    synchronized (binding) {
        binding.dirtyFlags |= 2L;
    }
    binding.notifyPropertyChanged(27);
    binding.requestRebind();

    ViewMainMenuExpandableItemBinding binding2 = (ViewMainMenuExpandableItemBinding) this.binding;
    binding2.itemType = ItemType.FILTERS;
    synchronized (binding2) {
        binding2.dirtyFlags |= 1L;
    }
    binding2.notifyPropertyChanged(13);
    binding2.requestRebind();
    this.binding.expandable.setOnExpansionUpdateListener(this);
    SyncPreferences preferenceManager = getPreferenceManager();
    // The expanded state is stored per section under the expand-pref prefix plus "FILTERS",
    // defaulting to collapsed, and is restored without animation.
    if (preferenceManager.preferences.getBoolean(preferenceManager.mainMenuExpandPref + "FILTERS", false))
      this.binding.expandable.setExpanded(true, false); 
    this.binding.header.setOnClickListener(new HeaderClickListener(this));
    this.adapter = new ItemAdapter(this);
    this.binding.recyclerView.setAdapter(this.adapter);
    ListSortComparator comparator = new ListSortComparator(7);
    this.itemsHolder = new ItemsHolder(comparator, 2);
  }
  
  @Override
  public final void bindItem(String key, boolean isSelected) {
    // When the row is selected the adapter highlights the row whose key matches; when it is not,
    // the key is cleared so no row is highlighted, and both cases redraw the whole list.
    this.binding.header.setSelected(isSelected);
    ItemAdapter adapter = this.adapter;
    if (isSelected) {
      adapter.selectedKey = key;
      adapter.notifyDataSetChanged();
    } else {
      adapter.selectedKey = null;
      adapter.notifyDataSetChanged();
    }
  }
  
  @Override
  public final void onExpansionUpdate(float offset, int state) {
    // Offset runs from 0 (collapsed) to 1 (expanded), so the arrow turns from 0 to 180 degrees,
    // for example 90 degrees at half expansion.
    this.binding.arrow.setRotation(offset * 180.0F);
  }

  public final MainMenuItemBinding getBinding() {
    return this.binding;
  }
  
  public final SyncPreferences getPreferenceManager() {
    SyncPreferences appPreferences = this.preferenceManager;
    if (appPreferences != null)
      return appPreferences; 
    // Only reached when the field was never set; the constructor assigns it.
    Intrinsics.throwUninitializedPropertyAccessException("preferenceManager");
    throw null;
  }
  
  @Override
  public final void onClick(View view) {
    Intrinsics.checkNotNull(view);
    // Only item rows that carry a MenuItemData tag open anything; other views are ignored.
    if (view.getId() == R.id.itemLayout) {
      Object tag = view.getTag(R.id.data);
      if (tag != null) {
        MenuItemData menuItemData = (MenuItemData)tag;
        getClickListener().openItem(getItemType(), menuItemData.key, null);
      }
    } 
  }
  
  public final void setBinding(MainMenuItemBinding mainMenuItemBinding) {
    Intrinsics.checkNotNullParameter(mainMenuItemBinding, "<set-?>");
    this.binding = mainMenuItemBinding;
  }
  
  public final void setItems(List<MenuItemData> items) {
    Intrinsics.checkNotNullParameter(items, "items");
    // Replaces the adapter list by removing all old rows and then inserting all new ones; for
    // example, 3 old and 5 new rows notify removal of 0..3 and insertion of 0..5, and an empty
    // list notifies only the removal.
    ListUtils.assignItems(this.itemsHolder, items);
    ItemAdapter adapter = this.adapter;
    ArrayList dst = adapter.items;
    final int oldClearCount = dst.size();
    dst.clear();
    adapter.notifyItemRangeRemoved(0, oldClearCount);
    if (!items.isEmpty()) {
      dst.addAll(items);
      adapter.notifyItemRangeInserted(0, dst.size());
    }
  }
  
  public final void setPreferenceManager(SyncPreferences appPreferences) {
    Intrinsics.checkNotNullParameter(appPreferences, "<set-?>");
    this.preferenceManager = appPreferences;
  }
}
