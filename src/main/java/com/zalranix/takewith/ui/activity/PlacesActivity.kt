/*
 * Shows places from PlacesViewModel in a RecyclerView, with an empty-state view, and filters them
 * through a toolbar SearchView. Typing, submitting, collapsing the search item and ACTION_SEARCH
 * intents all end in viewModel.setQuery, and the observed places list then refills PlaceAdapter. A
 * row tap starts the intent from DefaultActionHelper.createEditPlaceIntent for that place, and a
 * row's menu button opens a popup handled by MultiActionHandler. onCreate builds the binding and
 * adapter that later callbacks use, and onCreateOptionsMenu sets the searchView that onNewIntent
 * reads.
 */
package com.zalranix.takewith.ui.activity

import com.zalranix.takewith.datasource.db.table.Place
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import com.zalranix.takewith.ActionDispatcher
import com.zalranix.takewith.ActivityPlacesBinding
import com.zalranix.takewith.BaseActivity2
import com.zalranix.takewith.DefaultActionHelper
import com.zalranix.takewith.ItemClickListener
import com.zalranix.takewith.ItemMenuClickListener
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalranix.takewith.MultiActionHandler
import com.zalranix.takewith.PlaceAdapter
import com.zalranix.takewith.PlacesViewModel
import androidx.appcompat.widget.PopupMenu
import com.zalranix.takewith.R
import com.zalranix.takewith.TaskIdCallback

class PlacesActivity : BaseActivity2(), MenuItem.OnActionExpandListener, TaskIdCallback, SearchView.OnQueryTextListener, ItemClickListener, ItemMenuClickListener {

    val viewModel: PlacesViewModel by viewModels()
    /**
     * Built on first access, in onCreate, from ActionDispatcher kind 8; any other result type
     * throws ClassCastException at the cast.
     */
    private val binding: ActivityPlacesBinding by lazy { ActionDispatcher(this, 8).invoke() as ActivityPlacesBinding }

    /**
     * Assigned only in onCreateOptionsMenu, and only when the menu has an action_search item.
     */
    private lateinit var searchView: SearchView
    private lateinit var placeAdapter: PlaceAdapter

    // Read by ActionCallback3 (kind 24), which fills the list from outside.
    val placesBinding: ActivityPlacesBinding get() = binding
    val placesAdapter: PlaceAdapter get() = placeAdapter

    /**
     * A null query clears the filter, as collapsing the search item does.
     */
    override fun onTaskId(taskId: String?) {
        viewModel.setQuery(taskId)
    }

    /**
     * Only clicks on itemLayout count; if getItem gives null for the position, nothing is started.
     */
    override fun onItemClick(view: View, position: Int) {
        if (view.id == R.id.itemLayout) {
            placeAdapter.getItem<Place>(position)
                ?.let { itemPosition ->
                    startActivity(DefaultActionHelper.createEditPlaceIntent(this, null, itemPosition.id, null, 10))
                }
        }
    }

    /**
     * Reacts only to the row's contextMenuButton; the popup is anchored to that button.
     */
    override fun onItemMenuClick(view: View, position: Int) {
        if (view.id == R.id.contextMenuButton) {
            placeAdapter.getItem<Place>(position)
                ?.let { itemPosition ->
                    val popup = PopupMenu(this, view)
                    popup.inflate(R.menu.popup_menu_place_chooser)
                    // The handler receives the chosen Place, so each popup acts on the row it was
                    // opened from.
                    popup.setOnMenuItemClickListener(MultiActionHandler(8, this, itemPosition))
                    popup.show()
                }
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            activity = this@PlacesActivity
            vm = viewModel
            setupToolbar(toolbarLayout.toolbar, true, true, getString(R.string.places), true)
        }
        // The adapter must exist before the observer below runs, since each emission calls
        // setItems on it.
        placeAdapter = PlaceAdapter(this, this, 0)
        binding.recyclerView.apply {
            adapter = placeAdapter
            addItemDecoration(DividerItemDecoration(this@PlacesActivity, DividerItemDecoration.VERTICAL))
        }
        viewModel.places.observe(this) { list ->
            placeAdapter.setItems(list)
            // The empty view shows only while the list has no places.
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_place_chooser, menu)

        val searchMenuItem: MenuItem? = menu.findItem(R.id.action_search)
        val searchManager: SearchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        searchMenuItem?.let { searchItem ->
            searchView = searchItem.actionView as SearchView
            searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
            searchView.setOnQueryTextListener(this)
            searchItem.setOnActionExpandListener(this)
            // A query kept in the view model, for example across recreation, re-expands the search
            // item and puts its text back without submitting.
            viewModel.initialQuery?.let { initialQuery ->
                searchItem.expandActionView()
                searchView.setQuery(initialQuery, false)
            }
        }

        return true
    }

    companion object {
        const val REQUEST_NONE = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen, and the item still goes on to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        // Returning true lets the search item expand.
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Collapsing drops the filter, so the full list comes back.
        viewModel.setQuery(null)
        return true
    }

    /** Typed and submitted search text both go to onTaskId, which filters the list. */
    override fun onQueryTextSubmit(query: String?): Boolean {
        onTaskId(query)
        // Returning false leaves the submit to SearchView's default handling.
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        onTaskId(newText)
        // Returning true marks the text change as handled here.
        return true
    }

    override fun onNewIntent(intent: Intent) {
        // Other intents pass straight to the superclass unchanged.
        if (Intent.ACTION_SEARCH == intent.action) {
            val query: String? = intent.getStringExtra(SearchManager.QUERY)
            // Mirrors the incoming query in the search field without submitting it, then filters
            // by it.
            searchView.setQuery(query, false)
            viewModel.setQuery(query)
        }
        super.onNewIntent(intent)
    }
}
