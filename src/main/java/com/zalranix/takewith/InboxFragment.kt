/*
 * Shows the inbox task list by embedding a TasksFragment built with the inbox filter and routing
 * toolbar menu and speed-dial actions to it. The child is created on first start and looked up
 * again after recreation; tasksFragment stays null until onViewCreated assigns it.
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

class InboxFragment : Fragment(), MenuProvider, OnActionSelectedListener {

    private val viewModel: InboxViewModel by viewModels()
    private lateinit var binding: FragmentInboxBinding
    /**
     * Null until onViewCreated, so handlers reach the child only through safe calls.
     */
    private var tasksFragment: TasksFragment? = null

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_inbox, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.showHideCompleted) {
            // The title becomes the label the child returns after toggling finished tasks, or null
            // when no child is set.
            menuItem.title = tasksFragment?.toggleFinishedLabel()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<FragmentInboxBinding>(
            inflater, R.layout.fragment_inbox, container, false
        ).also {
            it.vm = viewModel

            // The fab's bottom inset and action listener are set here during inflation, ahead of
            // the toolbar and container setup in onViewCreated.
            EdgeToEdge.applyFabBottomInset(it.fabMenu)

            it.fabMenu.setOnActionSelectedListener(this)
        }
        return binding.root
    }

    override fun onActionSelected(speedDialActionItem: SpeedDialActionItem): Boolean {
        when (speedDialActionItem.id) {
            R.id.task_item -> tasksFragment?.openTaskEditor(isNote = false)
            R.id.note_item -> tasksFragment?.openTaskEditor(isNote = true)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mainActivity = activity as MainActivity
        mainActivity.setupToolbar(
            binding.fabDelegate.toolbar, getString(R.string.inbox), true
        )
        // Bound to the view lifecycle, so the provider is removed when the view is destroyed and
        // the next view adds it again.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)

        EdgeToEdge.applyContainerInset(binding.container)
        EdgeToEdge.applyFabInset(binding.fabMenu, 0)

        if (savedInstanceState == null) {
            // Only on first creation; after recreation the fragment manager restores the child
            // itself.
            val filter = TaskFilter.getInboxFilter()
            val fragment = TasksFragment().apply {
                arguments = Bundle().apply { putString("taskFilter", filter.toJson()) }
            }

            tasksFragment = fragment

            childFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        } else {
            // The non-null cast throws if the container does not hold a TasksFragment.
            tasksFragment = childFragmentManager.findFragmentById(R.id.container) as TasksFragment
        }

        // Set on both paths because a restored child is a new instance without this callback.
        tasksFragment?.pendingAction = {
            getString(R.string.task_moved)
        }
    }
}
