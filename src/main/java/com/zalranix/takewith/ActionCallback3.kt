/*
 * Runs one of many UI, data and sync actions, chosen by the integer kind passed in with the target
 * object, so a single function type can stand in for many small callbacks. Each call casts
 * receiver and arg to the types that kind expects and then acts on them. Most kinds update views,
 * adapters or view-model state and return Unit. Kinds 0, 17 and 28 return a value that the caller
 * uses: a string, a Boolean and a notification text. A receiver or arg of the wrong type for its
 * kind fails at the cast.
 */
package com.zalranix.takewith

import android.content.AbstractThreadedSyncAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.afollestad.materialdialogs.MaterialDialog
import com.github.sundeepk.compactcalendarview.domain.Event
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.zalranix.takewith.datasource.db.table.Category
import com.zalranix.takewith.datasource.db.table.ChangeAction
import com.zalranix.takewith.datasource.db.table.Place
import com.zalranix.takewith.datasource.db.table.Reminder
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.datasource.db.table.UserFile
import com.zalranix.takewith.ui.activity.CalendarsActivity
import com.zalranix.takewith.ui.activity.CategoryManagerActivity
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity
import com.zalranix.takewith.ui.activity.EditCategoryActivity
import com.zalranix.takewith.ui.activity.PlaceInfoActivity
import com.zalranix.takewith.ui.activity.PlacesActivity
import com.zalranix.takewith.ui.activity.SimpleDateChooserActivity

import java.util.Collections

/**
 * Callback shared by several screens: [kind] selects the action and [receiver] holds its target.
 */
class ActionCallback3(@JvmField val receiver: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0 to 28 each have their own branch, and any other value, negative ones included, falls
     * to the sectioned task list branch at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Prints an element for a collection's string form, and prints the collection
                // itself as a fixed label, so a collection that contains itself does not call its
                // own toString again without end.
                return if (arg === receiver as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
            1 -> {
                (receiver as AccountActivityAction).invoke()
                return Unit
            }
            2 -> {
                (receiver as AccountAction).invoke()
                return Unit
            }
            3 -> {
                (receiver as DialogAction).invoke()
                return Unit
            }
            4 -> {
                (receiver as () -> Any?).invoke()
                return Unit
            }
            5 -> {
                val fragment = receiver as CalendarViewModel
                val tasks = arg as List<Task>?
                fragment.compactCalendar.removeAllEvents()
                val calendar = fragment.compactCalendar
                fragment.updateTitle(calendar.firstDayOfCurrentMonth)
                // Tasks without a start date get no marker, and each remaining task gives one
                // event with its color and start time in milliseconds.
                val events = tasks!!
                    .filter { it.startDate != null }
                    .map { Event(it.color, it.startDate?.time!!) }
                calendar.addEvents(events)
                return Unit
            }
            6 -> {
                val activity = receiver as CalendarsActivity
                val calendars = arg as List<Any?>?
                if (calendars != null) {
                    val adapter = activity.calendarsAdapter
                    val itemCount = adapter.itemCount
                    val items = adapter.items
                    // The old rows are cleared and reported as removed before the sorted list is
                    // inserted, and the same list object stays inside the adapter.
                    items.clear()
                    adapter.notifyItemRangeRemoved(0, itemCount)
                    items.addAll(calendars.sortedWith(CalendarComparator(3)))
                    adapter.notifyItemRangeInserted(0, items.size)
                    // The sections are rebuilt only after items holds the new sorted list, and a
                    // null list leaves the screen unchanged.
                    adapter.sections.rebuild()
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            7 -> {
                (receiver as ItemSelectionHandler).select(arg as SelectableItem)
                return Unit
            }
            8 -> {
                val activity = receiver as CategoryManagerActivity
                val categories = arg as List<Any?>?
                if (categories != null) {
                    val adapter = activity.adapter
                    val flatList = ArrayList<Category>()
                    // The category list is flattened into flatList from a null parent, and the
                    // adapter receives only that flat result.
                    activity.flattenCategories(null, categories as List<Category>, flatList)
                    adapter.updateCategories(flatList)
                }
                return Unit
            }
            9 -> {
                val fragment = receiver as TaskListFragment
                val loading = arg as Boolean
                val progressBar: View = fragment.binding.progressLayout.progressBar
                // GONE also takes the bar out of the layout while nothing is loading.
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                return Unit
            }
            10 -> {
                val dialog = receiver as ReminderDialog
                val reminder = arg as Reminder
                val current = dialog.reminder
                if (current != null) {
                    // When the dialog is editing an existing reminder, the result keeps that
                    // reminder's id, so the caller sees it as the same entry.
                    reminder.id = current.id
                }
                dialog.onSuccess.invoke(reminder)
                // The dialog closes only after onSuccess has returned.
                dialog.materialDialog.dismiss()
                return Unit
            }
            11 -> {
                val dialog = receiver as SingleChoiceDialog
                val selected = dialog.selectedIndex
                // The listener hears only about a real change, and it receives the index, not the
                // item. Picking the index that was already selected does nothing.
                if (selected != dialog.initialIndex) {
                    (dialog.onSelected as (Any?) -> Any?).invoke(selected)
                }
                return Unit
            }
            12 -> {
                (receiver as () -> Any?).invoke()
                return Unit
            }
            13 -> {
                val sheet = receiver as TaskBottomSheet
                // Saves the task that the sheet is showing through the view model's repository.
                sheet.viewModel.repository.update(sheet.item as Task)
                return Unit
            }
            14 -> {
                val activity = receiver as DateTimeChooserActivity
                val reminder = arg as Reminder
                val reminders = activity.getViewModel().reminders
                var list = reminders.value as ArrayList<Reminder>?
                if (list != null) {
                    // Position of an equal reminder (same type and time) and of the one with the same id
                    val sameIndex = list.indexOfFirst {
                        it.type == reminder.type && it.timestamp == reminder.timestamp
                    }
                    val idIndex = list.indexOfFirst { it.id == reminder.id }
                    // Same id and no equal entry: replace in place. Same id and an equal entry
                    // elsewhere: the entry with this id is replaced and the duplicate is
                    // removed. No id match and no equal entry: append. No id match but an equal entry:
                    // nothing changes, so duplicates are never added.
                    if (idIndex != -1) {
                        // Example: the list holds A(id 1, type T, time 100) and B(id 2, type T,
                        // time 200), and a reminder arrives with id 1, type T, time 200. idIndex
                        // is 0 and sameIndex is 1, so slot 0 gets the new reminder and B is
                        // removed. The item before the removed slot keeps its index, so the order
                        // of these two steps is safe.
                        if (sameIndex == -1) {
                            list[idIndex] = reminder
                        } else if (sameIndex != idIndex) {
                            list[idIndex] = reminder
                            list.removeAt(sameIndex)
                        }
                    } else if (sameIndex == -1) {
                        list.add(reminder)
                    }
                } else {
                    list = ArrayList()
                    list.add(reminder)
                }
                // The list is written back every time, including after edits in place or when
                // nothing changed, and a missing list is replaced by a new one holding just this
                // reminder.
                reminders.value = list
                return Unit
            }
            15 -> {
                val listener = receiver as CategoryEditor
                val text = arg as String
                (listener.host as EditCategoryActivity).showMessage(text)
                return Unit
            }
            16 -> {
                val fragment = receiver as TaskOptionsFragment
                val enabled = arg as Boolean
                fragment.state.enabled = enabled
                return Unit
            }
            17 -> {
                val fileId = receiver as String
                val file = arg as UserFile
                // Acts as a predicate that is true only for the file whose id equals the id held
                // in receiver.
                return file.id == fileId
            }
            18 -> {
                val fragment = receiver as FileListFragment
                val loading = arg as Boolean
                val progressBar: View = fragment.binding.progressLayout.progressBar
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                return Unit
            }
            19 -> {
                val fragment = receiver as NoteListFragment
                val loading = arg as Boolean
                val progressBar: View = fragment.binding.progressLayout.progressBar
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                return Unit
            }
            20 -> {
                (receiver as TextCallback).invoke(arg as String)
                return Unit
            }
            21 -> {
                (receiver as MapController).refresh()
                return Unit
            }
            22 -> {
                val fragment = receiver as PlaceListFragment
                val loading = arg as Boolean
                val progressBar: View = fragment.binding.progressLayout.progressBar
                progressBar.visibility = if (loading) View.VISIBLE else View.GONE
                return Unit
            }
            23 -> {
                val activity = receiver as PlaceInfoActivity
                val place = arg as Place?
                if (place != null && !place.deleted) {
                    activity.binding.place = place
                    val mapLayout: ViewGroup = activity.binding.frameLayout
                    val viewModel = activity.viewModel
                    if (viewModel.place.locationLatitude != null && viewModel.place.locationLongitude != null) {
                        // A lite-mode map view is made once and then reused. onCreate is forwarded
                        // to it before it is added, since a MapView needs that lifecycle call
                        // before use.
                        if (mapLayout.childCount == 0) {
                            val options = GoogleMapOptions()
                            options.liteMode(true)
                            val mapView = MapView(activity, options)
                            mapView.onCreate(null)
                            mapLayout.addView(mapView)
                        }
                        val childAt = mapLayout.getChildAt(0)
                        (childAt as MapView).getMapAsync(PlaceMapCallback(place, 0))
                    } else {
                        // Without both coordinates the map is removed, and a later place that has
                        // coordinates will create a new one.
                        mapLayout.removeAllViews()
                    }
                } else {
                    // A missing or deleted place shows a toast and closes the screen.
                    ToastUtils.showToast(activity, R.string.place_not_found)
                    activity.finish()
                }
                return Unit
            }
            24 -> {
                val activity = receiver as PlacesActivity
                val places = arg as List<Any?>?
                if (places != null && !places.isEmpty()) {
                    activity.placesBinding.emptyView.visibility = View.GONE
                    // A null or empty list shows the empty view and clears the adapter, and any
                    // other list hides the empty view.
                    activity.placesAdapter.setItems(places)
                } else {
                    activity.placesBinding.emptyView.visibility = View.VISIBLE
                    activity.placesAdapter.setItems(null)
                }
                return Unit
            }
            25 -> {
                val fragment = receiver as SettingsFragment
                val allSynced = arg as Boolean
                // When everything is synced, logout runs at once. Otherwise the user is asked to
                // choose between logging out anyway and syncing first.
                if (allSynced) {
                    val viewModel = fragment.viewModel
                    val onDone = AccountAction(fragment, 2)
                    viewModel.authSessionManager.logout(onDone)
                } else {
                    val activity = fragment.activity
                    // With no activity attached, no dialog can be shown and nothing happens.
                    if (activity != null) {
                        val lock = DialogLock
                        val onLogout = AccountActivityAction(fragment, activity, 1)
                        val onSync = AccountAction(fragment, 3)
                        // Warn that unsynced data exists before logging out
                        synchronized(lock) {
                            // The dialog is built and shown while DialogLock is held.
                            val dialog = MaterialDialog(activity)
                            dialog.title(R.string.not_all_data_synced)
                            dialog.message(R.string.not_all_data_synced_description)
                            dialog.positiveButton(
                                R.string.logout,
                                click = ActionCallback3(onLogout, 1) as (MaterialDialog) -> Unit
                            )
                            dialog.negativeButton(
                                R.string.sync,
                                click = ActionCallback3(onSync, 2) as (MaterialDialog) -> Unit
                            )
                            dialog.show()
                        }
                    }
                }
                return Unit
            }
            26 -> {
                val activity = receiver as SimpleDateChooserActivity
                val task = arg as Task?
                if (task != null) {
                    val binding = activity.binding
                    when (activity.viewModel.selectedOption) {
                        null -> {
                        }
                        DateOption.TODAY ->
                            activity.viewModel.selectDate(DateOption.TODAY, 0L, DateCallback(activity, 6))
                        DateOption.TOMORROW ->
                            activity.viewModel.selectDate(DateOption.TOMORROW, 0L, DateCallback(activity, 4))
                        DateOption.PICK_TIME ->
                            activity.showDatePicker()
                        DateOption.TODAY_EVENING ->
                            activity.viewModel.selectDate(DateOption.TODAY_EVENING, 0L, DateCallback(activity, 8))
                        DateOption.POSTPONE_ONE_DAY ->
                            activity.viewModel.selectDate(DateOption.POSTPONE_ONE_DAY, 0L, DateCallback(activity, 2))
                        DateOption.NEXT_MONDAY ->
                            activity.viewModel.selectDate(DateOption.NEXT_MONDAY, 0L, DateCallback(activity, 0))
                        DateOption.PICK_DATE ->
                            activity.showDatePicker()
                        DateOption.CLEAR ->
                            activity.viewModel.selectDate(DateOption.CLEAR, 0L, DateCallback(activity, 7))
                        // A time of day comes only from the pickers, never as the screen's option.
                        DateOption.TODAY_SOME_TIME -> {
                        }
                    }
                }
                return Unit
            }
            27 -> {
                val callback = receiver as ProgressCallback2
                val progress = arg as TransferProgress
                // Gives a percentage as a Double. For example, 512 of 2048 bytes gives 25.0. With
                // zero totalBytes, the Double division gives Infinity or NaN instead of throwing.
                callback.invoke(progress.bytesTransferred * 100.0 / progress.info.totalBytes)
                return Unit
            }
            28 -> {
                val adapter: AbstractThreadedSyncAdapter = receiver as TaskSyncAdapter
                val action = arg as ChangeAction
                val context: Context = adapter.context
                // Returns the grouped notification text for the change, built with the sync
                // adapter's context.
                return action.getGroupNotificationText(context)
            }
            else -> {
                val fragment = receiver as SectionedTasksFragment
                val result = arg as TaskListResult?
                val adapter = fragment.adapter
                val data = adapter.taskData
                if (result != null) {
                    // When the result holds the same list object the adapter already has, clearing
                    // it would also empty the incoming data, so it is cleared only when it is a
                    // different object.
                    if (data.tasks !== result.tasks) {
                        data.tasks.clear()
                    }
                    data.tasks = result.tasks
                    data.sections = result.sections
                } else {
                    // A null result clears the current tasks but keeps the old sections.
                    data.tasks.clear()
                }
                adapter.notifyDataSetChanged()
                // The empty view shows when the result is null or has no tasks.
                if (result != null && !result.tasks.isEmpty()) {
                    fragment.binding.emptyView.visibility = View.GONE
                } else {
                    fragment.binding.emptyView.visibility = View.VISIBLE
                }
                return Unit
            }
        }
    }
}
