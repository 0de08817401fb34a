/*
 * Shows a seven-day task list by embedding a TasksFragment whose filter is built from the view
 * model's start of day, inside a data-bound layout with the main activity's toolbar. onCreateView
 * inflates the binding and attaches the fragment and view model to it. onViewCreated then applies
 * window insets and creates or recovers the child fragment, keeping a reference in tasksFragment.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.MainActivity

class SevenDaysTasksFragment : Fragment() {

    private val viewModel: SevenDaysViewModel by viewModels()

    lateinit var binding: FragmentSevenDaysTasksBinding

    lateinit var tasksFragment: TasksFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentSevenDaysTasksBinding.inflate(inflater, container, false).apply {
            // Exposes the fragment itself to the layout's binding expressions.
            pageBinding = this@SevenDaysTasksFragment
        }
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).let { mainActivity ->
            mainActivity.setupToolbar(binding.bottomSheet.toolbar, getString(R.string.seven_days), true)
            EdgeToEdge.applyInsets(binding.container)
            // 16 dp is converted to pixels before it is used as the FAB margin.
            EdgeToEdge.applyFabMargin(binding.fabMenu, DateUtils.dpToPx(16))
        }
        // Only on first creation is a new TasksFragment committed; after recreation the child
        // fragment manager has already restored it, so it is looked up instead.
        if (savedInstanceState == null) {
            val sevenDaysFilter = TaskFilter.getSevenDaysFilter(viewModel.startOfDay)
            val fragment = TasksFragment.newInstance(sevenDaysFilter)
            tasksFragment = fragment
            childFragmentManager.commit { replace(R.id.container, fragment) }
        } else {
            // The cast relies on the container still holding the TasksFragment committed on first
            // creation.
            val fragment =
                childFragmentManager.findFragmentById(R.id.container) as TasksFragment
            tasksFragment = fragment
        }
    }
}
