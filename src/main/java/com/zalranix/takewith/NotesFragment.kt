/*
 * Hosts a notes screen that wraps a child TasksFragment, filtered to notes and optionally to one
 * category, under a toolbar with its own menu. onCreateView copies the category id from the
 * arguments into the view model before onViewCreated builds the filter from it. On first creation
 * a new child is added to the container; after recreation the existing child is looked up instead,
 * and in both cases its click listener is set. The menu toggles finished items through the child
 * and shows the label it returns.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.MainActivity

class NotesFragment : Fragment(), MenuProvider {

    lateinit var binding: FragmentNotesBinding
    var tasksFragment: TasksFragment? = null
    private val viewModel by viewModels<NotesViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            // Without the key, the view model keeps whatever categoryId it already holds.
            if (it.containsKey("categoryId")) {
                viewModel.categoryId = it.getString("categoryId")
            }
        }
        binding = FragmentNotesBinding.inflate(inflater, container, false).apply {
            this.fragment = this@NotesFragment
            this.viewModel = this@NotesFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setupToolbar(
            binding.toolbarLayout.toolbar, getString(R.string.notes), true
        )
        // Required for showing the menu
        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner)
        EdgeToEdge.applyInsets(binding.container)
        EdgeToEdge.applyFabInsets(binding.fabMenu, DateUtils.dpToPx(16))
        // Create the TasksFragment
        if (savedInstanceState == null) {
            // Reads the categoryId set in onCreateView, which runs earlier; the filter is passed
            // to the child as JSON text.
            val filter = TaskFilter.getNotesFilter(viewModel.categoryId)
            val fragment = TasksFragment()
            fragment.arguments = bundleOf("taskFilter" to filter.toJson())
            this.tasksFragment = fragment
            childFragmentManager.commit {
                add(R.id.container, fragment)
            }
        } else
            tasksFragment = childFragmentManager.findFragmentById(R.id.container) as TasksFragment
        tasksFragment?.onItemClick = TasksFragment.OnTasksClickListener { _, _ ->
            onItemClickHandler()
        }
    }

    private fun onItemClickHandler() {
        (activity as MainActivity?)?.closeDrawerIfOpen()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notes, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.showHideCompleted)
            // Uses the label returned by the toggle as the new title; with no child this sets a
            // null title.
            menuItem.title = tasksFragment?.toggleFinishedLabel()
        // Returns true for every item, so each selection counts as handled.
        return true
    }

}
