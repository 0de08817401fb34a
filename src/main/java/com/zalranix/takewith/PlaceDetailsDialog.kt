/*
 * Dialog fragment whose optional binding holds a root layout and the photo view that callers fill
 * in.
 */
package com.zalranix.takewith

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment

/** Details of a picked place; CaseLambda shows its photo once loaded. */
open class PlaceDetailsDialog : DialogFragment() {
    /**
     * Stays null until a binding is assigned, so readers must check it first.
     */
    var binding: Binding? = null

    class Binding(val rootLayout: ViewGroup, val photoView: ImageView)
}
