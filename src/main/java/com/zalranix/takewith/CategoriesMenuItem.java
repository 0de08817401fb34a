/*
 * Builds the projects section of the main menu: a header with title, icon and arrow over an
 * expandable list of MenuItemData rows. The header toggles the section and saves the new state, so
 * the next construction reopens the section as the user left it. setItems feeds the rows and
 * bindItem marks which row is selected. Row clicks go back to the MainActivity listener through
 * onClick, carrying the item's key and title.
 */
package com.zalranix.takewith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.ui.activity.MainActivity;

import net.cachapa.expandablelayout.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Expandable main menu row of the projects (categories): its header opens and closes the list,
 * the open state is kept in the preferences under the key prefix plus "CATEGORIES", and a click
 * on a project opens it.
 */
public final class CategoriesMenuItem extends ItemRowView implements ExpandableLayout.OnExpansionUpdateListener, View.OnClickListener {
    public final SyncPreferences preferenceManager;
    public final MainMenuItemBinding binding;
    public final ArrayList<MenuItemData> items = new ArrayList<>();
    public String selectedKey;
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public CategoriesMenuItem(MainActivity context, MainActivity clickListener) {
        super(context, ItemType.CATEGORIES, clickListener);
        this.binding = (MainMenuItemBinding) BindingInflater.inflate(LayoutInflater.from(context), R.layout.view_main_menu_expandable_item, this, true);
        this.binding.title.setText(R.string.projects);
        this.binding.icon.setImageResource(ItemType.CATEGORIES.iconRes);
        this.preferenceManager = (SyncPreferences) AppCompanion.getAppComponent().preferencesProvider.get();
        this.binding.expandable.setOnExpansionUpdateListener(this);
        // The saved state is restored without animation so the menu appears already open; the
        // default false keeps the section closed on first use.
        if (preferenceManager.preferences.getBoolean(preferenceManager.mainMenuExpandPref + "CATEGORIES", false)) {
            this.binding.expandable.setExpanded(true, false);
        }
        // User clicks animate the change and save it through setMenuItemExpanded under the same
        // CATEGORIES name that is read above.
        this.binding.header.setOnClickListener(view -> {
            boolean expand = !binding.expandable.isExpanded();
            binding.expandable.setExpanded(expand, true);
            preferenceManager.setMenuItemExpanded("CATEGORIES", expand);
        });
        this.adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder row = BindingInflater.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_main_menu_sub_item, parent, false);
                return new RecyclerView.ViewHolder(row.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                MenuItemData item = items.get(position);
                // The item is stored on the row view so that onClick can find it without looking
                // up a position.
                holder.itemView.setTag(R.id.data, item);
                item.bind(holder.itemView);
                // When the header is not selected, selectedKey is null, so no row matches and none
                // is highlighted.
                holder.itemView.setSelected(item.key.equals(selectedKey));
                // One shared listener serves all rows; the tag set above tells the rows apart.
                holder.itemView.setOnClickListener(CategoriesMenuItem.this);
            }
        };
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final void bindItem(String key, boolean isSelected) {
        this.binding.header.setSelected(isSelected);
        // The key is kept only while this section is selected; rebinding every row then refreshes
        // their highlight.
        this.selectedKey = isSelected ? key : null;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onExpansionUpdate(float offset, int state) {
        // Offset 0 to 1 turns the arrow 0 to 180 degrees.
        this.binding.arrow.setRotation(offset * 180.0F);
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag(R.id.data);
        // Rows with no data tag are ignored.
        if (tag != null) {
            getClickListener().openItem(getItemType(), ((MenuItemData) tag).key, ((MenuItemData) tag).title);
        }
    }

    /** Replaces the listed projects. */
    public final void setItems(List<MenuItemData> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        this.adapter.notifyDataSetChanged();
    }
}
