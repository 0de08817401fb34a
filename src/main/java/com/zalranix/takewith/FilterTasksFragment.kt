/*
 * Shows a task list limited to one priority. The priority comes from the "filterId" argument and
 * is held in the view model, where it sets the toolbar title and the filter given to an embedded
 * TasksFragment. The embedded list is created on first start and looked up again after recreation.
 * Toolbar menu and speed-dial actions reach it through tasksFragment, which stays null until
 * onViewCreated assigns it.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView.OnActionSelectedListener
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.MainActivity
import com.zalranix.takewith.TasksFragment
import com.leinardi.android.speeddial.SpeedDialView

class FilterTasksFragment : Fragment(), MenuProvider, OnActionSelectedListener {
    private val viewModel: FilterTasksViewModel by viewModels()
    private lateinit var binding: FragmentFilterTasksBinding
    /**
     * Set only in onViewCreated; before that, menu and speed-dial handlers reach nothing through
     * their safe calls.
     */
    private var tasksFragment: TasksFragment? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_filter, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.showHideCompleted) {
            // The child toggles finished-task visibility and returns the new label; with no child
            // yet, the title becomes null.
            menuItem.title = tasksFragment?.toggleFinishedLabel()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Runs before the binding is inflated, so the bound view model and the title read in
        // onViewCreated see the chosen type. If the key maps to null, the PRIORITY_NONE id is
        // used; a non-numeric string makes toInt throw.
        arguments?.let {
            if (it.containsKey("filterId")) {
                viewModel.filterType =
                    it.getString(
                        "filterId", FilterType.PRIORITY_NONE.id.toString()
                    ).toInt().let(FilterType::fromId)
            }
        }
        binding = DataBindingUtil.inflate<FragmentFilterTasksBinding>(
            inflater, R.layout.fragment_filter_tasks, container, false
        ).also {
            it.vm = viewModel
        }
        return binding.root
    }

    override fun onActionSelected(speedDialActionItem: SpeedDialActionItem): Boolean {
        // Task and note actions both open the child's editor and differ only in isNote; other ids
        // are ignored.
        when (speedDialActionItem.id) {
            R.id.task_item -> tasksFragment?.openTaskEditor(isNote = false)
            R.id.note_item -> tasksFragment?.openTaskEditor(isNote = true)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainActivity = activity as MainActivity
        mainActivity.setupToolbar(
            binding.fabDelegate.toolbar,
            getString(viewModel.filterType.titleResId),
            true
        )
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        EdgeToEdge.applyContainerInset(binding.container)
        EdgeToEdge.applyFabInset(binding.fabMenu, 0)
        EdgeToEdge.applyFabBottomInset(binding.fabMenu)

        binding.fabMenu.setOnActionSelectedListener(this)

        val filterType = viewModel.filterType

        if (savedInstanceState == null) {
            // The filter type's id is reused as the priority index.
            val filter = TaskFilter.getPriorityFilter(TaskPriority.fromIndex(filterType.id))
            val fragment = TasksFragment().apply {
                arguments = Bundle().apply { putString("taskFilter", filter.toJson()) }
            }

            tasksFragment = fragment

            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        } else {
            // After recreation the child fragment manager has already restored the list, so it is
            // looked up rather than added twice; the non-null cast throws if the container holds
            // no TasksFragment.
            tasksFragment = childFragmentManager.findFragmentById(R.id.container) as TasksFragment
        }

        // A restored child is a new instance, so the callback is assigned on both paths.
        tasksFragment?.pendingAction = {
            getString(R.string.task_moved)
        }
    }

}
