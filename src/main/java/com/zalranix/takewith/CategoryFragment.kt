/*
 * Shows the tasks of one category. onCreateView copies categoryId and categoryName from the
 * arguments into the view model and inflates a layout with a speed-dial button. onViewCreated then
 * sets up the toolbar and registers this fragment as a menu provider tied to the view lifecycle.
 * It also adds a child TasksFragment filtered to that category, or finds it again after
 * recreation. Menu and speed-dial actions go to that child or start the edit and users activities
 * with the category id, and the add-users item is hidden for category "0".
 */
package com.zalranix.takewith

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.CategoryUsersActivity
import com.zalranix.takewith.ui.activity.EditCategoryActivity
import com.zalranix.takewith.ui.activity.MainActivity

class CategoryFragment: Fragment(), MenuProvider, SpeedDialView.OnActionSelectedListener {

    /**
     * Holds categoryId and categoryName, which are rewritten from the arguments each time the view
     * is created.
     */
    private val viewModel: CategoryViewModel by viewModels()

    private lateinit var binding: SpeedDialBinding
    /**
     * Null until onViewCreated sets it, so the menu and speed-dial handlers reach the child
     * through safe calls.
     */
    private var tasksFragment: TasksFragment? = null

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_category_tasks, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        menu.findItem(R.id.addUsers).apply {
            val categoryId = viewModel.categoryId
            // Ids compare as strings: "0" hides the item, and any other value, even an empty one,
            // shows it.
            isVisible = categoryId != 0.toString()

            if (isVisible) {
                if (viewModel.showAddCategoryUsersBubbleIfFirstTime()) {
                    activity?.let {
                        // Posted 500 ms later so the toolbar item view can exist; by then the
                        // fragment may be detached, which the helper checks.
                        Handler().postDelayed({
                            it.showAddCategoryUsersBubble(this@CategoryFragment)
                        }, 500)
                    }
                }
            }
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.showHideCompleted -> {
                // The child returns the new label after toggling, and that label becomes the
                // item's title.
                with (tasksFragment?.toggleFinishedLabel()) {
                    menuItem.title = this
                }
            }
            R.id.editCategory -> {
                with (viewModel) {
                    val intent = Intent(requireContext(), EditCategoryActivity::class.java)
                    intent.putExtra("categoryId", categoryId)
                    startActivity(intent)
                }
            }
            R.id.addUsers -> {
                with (viewModel) {
                    val intent = Intent(requireContext(), CategoryUsersActivity::class.java)
                    intent.putExtra("categoryId", categoryId)
                    startActivity(intent)
                }
            }
        }
        // Every item, known or not, is reported as handled.
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            // Without categoryId both fields keep their values; a missing categoryName becomes an
            // empty string.
            if (it.containsKey("categoryId")) {
                with (viewModel) {
                    categoryId = it.getString("categoryId", "")
                    categoryName = it.getString("categoryName", "")
                }
            }
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category_tasks, container, false)

        binding.apply {
            EdgeToEdge.applyFabBottomInset(fabMenu)

            fabMenu.setOnActionSelectedListener(this@CategoryFragment)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setupToolbar(binding.fabDelegate.toolbar, viewModel.categoryName, true)
        (requireActivity() as MenuHost).addMenuProvider(this, viewLifecycleOwner)

        binding.apply {
            EdgeToEdge.applyContainerInset(container)
            EdgeToEdge.applyFabMargin(fabMenu, 0)
        }

        // After recreation the child fragment manager has already restored the child, so adding it
        // again would stack a second one.
        if (savedInstanceState == null) {
            val categoryFilter = TaskFilter.getCategoryFilter(viewModel.categoryId)

            val tasksFragment = TasksFragment().apply {
                arguments = Bundle().apply {
                    putString("taskFilter", categoryFilter.toJson())
                }
            }

            this.tasksFragment = tasksFragment

            childFragmentManager.beginTransaction()
                .add(R.id.container, tasksFragment)
                .commit()
        } else {
            tasksFragment = childFragmentManager.findFragmentById(R.id.container) as TasksFragment
        }

        tasksFragment?.let {
            // Set on both new and restored children; the view must exist when the child runs it.
            it.pendingAction = {
                requireView().findViewById<View>(R.id.lodingProgressBar)!!.visibility = View.VISIBLE
            }
        }
    }

    override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
        when (actionItem.id) {
            R.id.task_item -> {
                tasksFragment?.apply {
                    // This return leaves onActionSelected; every path returns false.
                    openTaskEditor(false)
                    return false
                }
            }
            R.id.note_item -> {
                tasksFragment?.openTaskEditor(true)
            }
        }

        return false
    }
}

/** Points the add-users hint (bubble 5) at the add-users item of the toolbar. */
private fun FragmentActivity.showAddCategoryUsersBubble(fragment: CategoryFragment) {
    // Gives up quietly if the item view is not laid out or the fragment was removed during the
    // delay.
    val anchor = findViewById<View>(R.id.addUsers) ?: return
    if (!fragment.isAdded) return
    HintBubbles.show(this, anchor, R.string.bubble_5_title, R.string.bubble_5_text, 0L, 0)
}
