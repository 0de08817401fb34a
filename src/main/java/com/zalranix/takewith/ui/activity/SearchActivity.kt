/*
 * Hosts a TasksFragment that shows tasks matching the query held in SearchQueryHolder, below a
 * toolbar with an empty title. On first creation the query becomes a search TaskFilter, serialized
 * to JSON in the fragment's "taskFilter" argument, and the fragment is added to the container.
 * After recreation the fragment manager already holds that fragment, so it is looked up instead of
 * added a second time.
 */
package com.zalranix.takewith.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.zalranix.takewith.ActionDispatcher
import com.zalranix.takewith.ActivitySearchBinding
import com.zalranix.takewith.BaseActivity2
import com.zalranix.takewith.EdgeToEdge
import com.zalranix.takewith.R
import com.zalranix.takewith.SearchQueryHolder
import com.zalranix.takewith.TasksFragment
import com.zalranix.takewith.model.TaskFilter

class SearchActivity : BaseActivity2() {

    val viewModel: SearchQueryHolder by viewModels()
    /**
     * Built on first access, in onCreate, from ActionDispatcher kind 9, then cast.
     */
    private val binding: ActivitySearchBinding by lazy { ActionDispatcher(this, 9).invoke() as ActivitySearchBinding }

    /**
     * Set in both branches of onCreate, so it is ready once onCreate returns.
     */
    lateinit var tasksFragment: TasksFragment

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            activity = this@SearchActivity
            vm = viewModel
            setupToolbar(toolbar, true, true, "", true)
            // Insets go to the container that hosts the fragment.
            EdgeToEdge.applyInsets(container)
        }

        if (savedInstanceState == null) {
            tasksFragment = TasksFragment().apply {
                arguments = Bundle().apply {
                    putString("taskFilter", TaskFilter.getSearchFilter(this@SearchActivity.viewModel.query).toJson())
                }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.container, tasksFragment)
                .commit()
        } else {
            // Expects the fragment added on first creation to still sit in R.id.container.
            tasksFragment = supportFragmentManager.findFragmentById(R.id.container) as TasksFragment
        }
    }

    companion object {
        const val REQUEST_NONE = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen, and the item still reaches the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
