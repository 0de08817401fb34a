/*
 * Shows a searchable list of things and acts on rows through a dialog or a popup menu. The view
 * model's things live data feeds the PlaceAdapter. The search query kept in the view model drives
 * what the list holds. Search text reaches setSearchQuery from the SearchView, whether typed or
 * submitted, and from an ACTION_SEARCH intent in onNewIntent. Collapsing the search item resets it
 * to null. When the options menu is rebuilt it restores a non-null saved query by expanding the
 * search item. searchView is set only in onCreateOptionsMenu, so onNewIntent depends on the menu
 * having been created first.
 */
package com.zalranix.takewith.ui.activity

import com.zalranix.takewith.datasource.db.table.Thing
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.zalranix.takewith.BaseActivity
import com.zalranix.takewith.DateUtils
import com.zalranix.takewith.DisplayUtils
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalranix.takewith.ItemClickListener
import com.zalranix.takewith.ItemMenuClickListener
import com.zalranix.takewith.PlaceAdapter
import androidx.appcompat.widget.PopupMenu
import com.zalranix.takewith.R
import com.zalranix.takewith.TaskIdCallback
import com.zalranix.takewith.ThingDialog
import com.zalranix.takewith.ThingsBinding
import com.zalranix.takewith.ThingsViewModel
import com.zalranix.takewith.EdgeToEdge

class ThingsActivity : BaseActivity(), MenuItem.OnActionExpandListener, TaskIdCallback, SearchView.OnQueryTextListener, ItemClickListener,
    ItemMenuClickListener {

    val viewModel: ThingsViewModel by viewModels()
    val binding: ThingsBinding by lazy {
        ThingsBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private lateinit var searchView: SearchView
    private lateinit var thingAdapter: PlaceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            activity = this@ThingsActivity
            viewModel = this@ThingsActivity.viewModel
        }
        setupToolbar(binding.appBar.toolbar, true, true, getString(R.string.things), true)
        EdgeToEdge.applyInsets(binding.container)

        EdgeToEdge.applyBottomMargin(binding.fab, DateUtils.dpToPx(16))

        thingAdapter = PlaceAdapter(this, this, 1)
        binding.recyclerView.apply {
            adapter = thingAdapter
            // An index of -1 appends the divider after any decorations already present.
            addItemDecoration(DividerItemDecoration(this@ThingsActivity, DividerItemDecoration.VERTICAL), -1)
        }
        viewModel.things.observe(this) {
            thingAdapter.setItems(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_place_chooser, menu)
        // Associate searchable configuration with the SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchViewItem = menu.findItem(R.id.action_search)
        searchViewItem?.let {
            searchView = it.actionView as SearchView
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView.setOnQueryTextListener(this)
            searchViewItem.setOnActionExpandListener(this)
            // The query lives in the view model, so after recreation the search item is expanded
            // again and refilled. Passing false sets the text without submitting it.
            val searchQuery = viewModel.searchQuery
            if (searchQuery != null) {
                searchViewItem.expandActionView()
                searchView.setQuery(searchQuery, false)
            }
        }
        return true
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After finishing, the item still goes to super, and its return value is what the
            // method reports.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Returning true lets the search action view expand.
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Collapsing clears the filter by resetting the query to null.
        viewModel.setSearchQuery(null)
        return true
    }

    override fun onTaskId(taskId: String?) {
        viewModel.setSearchQuery(taskId)
    }

    /** Typed and submitted search text both go to onTaskId, which filters the list. */
    override fun onQueryTextSubmit(query: String?): Boolean {
        onTaskId(query)
        // Returning false lets the SearchView carry out its default submit action after the query
        // is applied.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        onTaskId(newText)
        // Returning true marks each text change as handled here.
        return true
    }

    override fun onNewIntent(intent: Intent) {
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra(SearchManager.QUERY)
            // Setting the query text also fires the SearchView's text listener, which passes the
            // same text to onTaskId.
            searchView.setQuery(query, false)
            viewModel.setSearchQuery(query)
        }
        super.onNewIntent(intent)
    }

    override fun onItemClick(v: View, position: Int) {
        when (v.id) {
            // The ?.let skips the click when the adapter returns no item for the position.
            R.id.itemLayout -> thingAdapter.getItem<Thing>(position)?.let {
                ThingDialog(this).show(it, { },
                    {
                    }, {
                    })
            }
        }
    }

    override fun onItemMenuClick(v: View, position: Int) {
        when (v.id) {
            R.id.contextMenuButton -> {
                thingAdapter.getItem<Thing>(position)?.let { thing ->
                    val popupMenu = PopupMenu(this, v).apply {
                        inflate(R.menu.popup_menu_thing_chooser)
                        setOnMenuItemClickListener { menuItem ->
                            viewModel.onThingMenuItemClick(menuItem.itemId, thing)
                        }
                    }
                    popupMenu.show()
                }
            }
        }
    }
}
