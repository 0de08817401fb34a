/*
 * View model that keeps a live Room query of non-deleted places filtered by name. setQuery
 * replaces the running query, and each change to the place table reruns it, with results delivered
 * on the main thread.
 */
package com.zalranix.takewith

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import com.zalranix.takewith.datasource.db.table.Place
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * State of PlacesActivity: the places whose name holds the search text (all at first, again after
 * each change of the place table), and that text.
 */
class PlacesViewModel : ViewModel() {
    @JvmField val placeRepository: PlaceRepository = AppLocator.getComponent().placeRepositoryProvider.get() as PlaceRepository
    private val disposables = CompositeDisposable()
    val places = MutableLiveData<List<Place>>()
    var initialQuery: String? = null
    private var query: Disposable? = null

    init {
        // Starts with no filter, so every place shows at first.
        setQuery(null)
    }

    fun setQuery(query: String?) {
        initialQuery = query
        // The old query is disposed first, so only the latest search writes places.
        this.query?.dispose()
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM place WHERE placeDeleted = 0 AND name LIKE ? ORDER BY name", 1)
        // Example: "park" binds "%park%", and null binds "%%", which matches every non-null name.
        // SQLite's LIKE ignores ASCII case, and a typed % or _ acts as a wildcard.
        statement.bindString(1, "%" + (query ?: "") + "%")
        val placeDao = placeRepository.placeDao
        // The query runs on the io scheduler and results arrive on the main thread. An error
        // leaves places at its last value.
        this.query = RoomObservables.createFlowable(placeDao.database, false, arrayOf("place"), PlaceQueryCallable(placeDao, statement, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ places.value = it as List<Place> }, {})
        // Also held in disposables so that onCleared ends the current query.
        disposables.add(this.query!!)
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
