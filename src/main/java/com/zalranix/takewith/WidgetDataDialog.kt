/*
 * Loads the user's categories once, then shows a single-choice MaterialDialog with one entry per
 * widget data type. Categories and priority filters add one entry for each project or priority.
 * The picked entry goes to onDataSelected.
 */
package com.zalranix.takewith

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.zalranix.takewith.datasource.db.table.Category
import com.zalranix.takewith.model.widget.WidgetDataTypeItem

/**
 * Chooser of what a widget lists: the plain types, each project of the user and each priority;
 * the picked item goes to onDataSelected.
 */
class WidgetDataDialog(val activity: FragmentActivity) {
    var onDataSelected: ((WidgetDataTypeItem) -> Unit)? = null

    fun show() {
        AppCompanion.getAppComponent().categoryRepositoryProvider.get().loadCategories().firstOrError()
            .subscribe { categories, _ -> show((categories as List<*>? ?: emptyList<Any>()).map { it as Category }) }
    }

    private fun show(projects: List<Category>) {
        val items = ArrayList<WidgetDataTypeItem>()
        for (type in WidgetDataType.values()) {
            when (type) {
                WidgetDataType.CATEGORIES -> projects.forEach { items.add(WidgetDataTypeItem(type, it.id, it.name)) }
                // PRIORITY_NONE is left out. Each remaining filter stores its value as text and
                // its title string.
                WidgetDataType.FILTERS -> FilterType.values().filter { it != FilterType.PRIORITY_NONE }.forEach {
                    items.add(WidgetDataTypeItem(type, it.value.toString(), activity.getString(it.titleResId)))
                }
                else -> items.add(WidgetDataTypeItem(type))
            }
        }
        MaterialDialog(activity).show {
            // The labels keep the order of items, so index maps straight back to the chosen item.
            // If onDataSelected is null, the pick is dropped.
            listItemsSingleChoice(items = items.map { it.dataText }) { _, index, _ ->
                onDataSelected?.invoke(items[index])
            }
        }
    }
}
