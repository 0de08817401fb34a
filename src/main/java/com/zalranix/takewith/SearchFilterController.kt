/*
 * Loads the tasks for the current filter and publishes them again whenever the task tables change,
 * pairing each list with the filter's group type through two LiveData. Every save method writes
 * through the TaskRepository and then calls refreshTasks, which replaces the previous observation
 * rather than adding another. All subscriptions live in one CompositeDisposable that onCleared
 * disposes, so no load or save callback outlives the ViewModel.
 */
package com.zalranix.takewith

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalranix.takewith.datasource.db.table.DoneState
import com.zalranix.takewith.datasource.db.table.SubTask
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.model.TaskFilter
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * State of TasksFragment: the filter that picks its tasks, the tasks it loaded, and the saves
 * its rows trigger (done states, sub-tasks, moved tasks).
 */
class SearchFilterController : ViewModel() {
    /**
     * Dependencies are taken from the app component's providers once, when the ViewModel is
     * created.
     */
    private val component = AppLocator.getComponent()
    @JvmField val preferenceManager = component.preferencesProvider.get() as SyncPreferences
    @JvmField val repository = component.taskRepositoryProvider.get() as TaskRepository
    @JvmField val taskLoader = component.taskLoaderProvider.get() as TaskLoader
    @JvmField val recurrenceUtils = component.recurrenceUtilsProvider.get() as TaskRecurrenceHelper
    @JvmField val calendarManager = component.calendarTaskLoaderProvider.get() as CalendarTaskLoader
    @JvmField val disposables = CompositeDisposable()
    val tasksLiveData = MutableLiveData<Any?>()
    val groupingLiveData = MutableLiveData<Any?>()
    /**
     * Starts on the today filter; assigning a new filter does not reload by itself, so callers
     * follow it with refreshTasks.
     */
    var filter: TaskFilter = TaskFilter.getTodayFilter()

    /** Rows are grouped whenever the filter names a grouping. */
    val grouping: Boolean get() = filter.groupType != GroupType.NONE

    fun getScreenType(): ScreenType = filter.screenType

    /** The load of the current filter, replaced when the filter is loaded again. */
    private var loading: Disposable? = null

    /** Loads the tasks again for the current filter (the search field's binding calls this). */
    fun reload() = refreshTasks()

    /**
     * Loads the filter's tasks off the main thread and publishes them with the grouping, again
     * whenever the task tables change.
     */
    fun refreshTasks() {
        // The filter is captured, so assigning a new one later cannot change a load already under
        // way.
        val current = filter
        // Removing the old load from the composite also disposes it, so only one table observation
        // runs at a time.
        loading?.let(disposables::remove)
        loading = repository.taskDao.observeTasks()
            .map { taskLoader.loadTasks(current) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tasks ->
                groupingLiveData.value = current.groupType
                // The grouping is published first, so a tasks observer that reads groupingLiveData
                // already sees the matching value.
                tasksLiveData.value = tasks
            }, {})
        disposables.add(loading!!)
    }

    fun setTaskDoneState(doneState: DoneState, i: Int) {
        // refreshTasks runs as the save's completion callback.
        disposables.add(repository.saveDoneState(doneState, i).subscribe(::refreshTasks))
    }

    fun setSubTaskDoneState(doneState: DoneState) {
        // Sub-task done states go through the same save, with 0 as its second argument.
        setTaskDoneState(doneState, 0)
    }

    /** Puts back a sub-task that was just removed. */
    fun restoreSubTask(subTask: SubTask) {
        // The removal is saved by now, so the removed state is what the change is measured from.
        subTask.oldSubTask = subTask.clone()
        subTask.setDeleted(false)
        disposables.add(repository.saveSubTask(subTask).subscribe(::refreshTasks))
    }

    /** Removes a sub-task from its task. */
    fun unlinkCheckItem(subTask: SubTask) {
        subTask.setDeleted(true)
        disposables.add(repository.saveSubTask(subTask).subscribe(::refreshTasks))
    }

    fun updateTask(task: Task) {
        disposables.add(repository.saveTask(task).subscribe(::refreshTasks))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
