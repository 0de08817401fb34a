package com.zalranix.takewith

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

/** Chooser of what a widget lists; the picked type goes to onDataSelected. */
class WidgetDataDialog(val activity: FragmentActivity) {
    var onDataSelected: ((WidgetDataType) -> Unit)? = null

    fun show() {
        val types = WidgetDataType.values()
        MaterialDialog(activity).show {
            listItemsSingleChoice(items = types.map { it.text }) { _, index, _ ->
                onDataSelected?.invoke(types[index])
            }
        }
    }
}
