/*
 * Holds an adapter and a binding that callers assign before use; reading either earlier throws
 * UninitializedPropertyAccessException. The adapter's data starts as an empty TaskListResult.
 */
package com.zalranix.takewith

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/**
 * Task list with section headers of another app version; ActionCallback3 fills its adapter from a
 * TaskListResult and shows the empty view when there are no tasks.
 */
open class SectionedTasksFragment : Fragment() {
    lateinit var adapter: Adapter
    lateinit var binding: Binding

    abstract class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var taskData: TaskListResult = TaskListResult(ArrayList(), ArrayList())
    }

    class Binding(val emptyView: View)
}
