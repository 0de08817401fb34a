/*
 * Keeps one live Room query over undeleted things at a time. Each search replaces the previous
 * subscription, results land in things on the main thread, and everything is disposed in
 * onCleared.
 */
package com.zalranix.takewith

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import com.zalranix.takewith.datasource.db.table.Thing
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * State of ThingsActivity: the things whose name holds the search text (all at first, again after
 * each change of the thing table), that text, and the places
 * offered for them (MultiModeHandler kind 23 fills places).
 */
class ThingsViewModel : ViewModel() {
    @JvmField val thingRepository: ThingRepository = AppLocator.getComponent().thingRepositoryProvider.get() as ThingRepository
    private val disposables = CompositeDisposable()
    val things = MutableLiveData<List<Thing>>()
    @JvmField val placesData = MutableLiveData<Any?>()
    @JvmField var places: List<*>? = null
    var searchQuery: String? = null
        private set
    private var query: Disposable? = null

    init {
        // A null query binds "%%", which matches every non-null name, so all things load at the
        // start.
        setSearchQuery(null)
    }

    fun setSearchQuery(query: String?) {
        searchQuery = query
        // The previous stream is stopped before the new one starts, so an older search cannot
        // overwrite newer results.
        this.query?.dispose()
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM thing WHERE thingDeleted = 0 AND name LIKE ? ORDER BY name ASC", 1)
        // Example: "pen" binds "%pen%", which also matches "Pencil", since SQLite LIKE ignores
        // ASCII case.
        statement.bindString(1, "%" + (query ?: "") + "%")
        val thingDao = thingRepository.thingDao
        this.query = RoomObservables.createFlowable(thingDao.database, false, arrayOf("thing"), ThingQueryCallable(thingDao, statement, 4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ things.value = it as List<Thing> }, {})
        disposables.add(this.query!!)
    }

    /** The thing's popup menu: "delete" removes it. */
    fun onThingMenuItemClick(itemId: Int, thing: Thing): Boolean {
        // false lets the menu's other handlers take every item other than delete.
        if (itemId != R.id.delete) return false
        disposables.add(thingRepository.delete(thing).subscribe())
        return true
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
