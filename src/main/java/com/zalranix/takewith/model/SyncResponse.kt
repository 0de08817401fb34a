/*
 * Holds the server's sync reply as Gson maps it from JSON: one timestamp plus one nullable list
 * per kind of stored record, each bound to its snake_case key by @SerializedName. A list is null
 * when Gson gets no value for its key, and non-null, even if empty, when the key carries an array.
 * The two check methods read only this null-or-not state of the lists, so callers can decide
 * whether anything arrived at all, or anything that widget code reads, before acting on the lists.
 */
package com.zalranix.takewith.model

import com.google.gson.annotations.SerializedName
import com.zalranix.takewith.datasource.db.table.Category
import com.zalranix.takewith.datasource.db.table.CategoryOrder
import com.zalranix.takewith.datasource.db.table.CategoryParent
import com.zalranix.takewith.datasource.db.table.CategoryTaskOrder
import com.zalranix.takewith.datasource.db.table.CategoryUser
import com.zalranix.takewith.datasource.db.table.ChangeAction
import com.zalranix.takewith.datasource.db.table.ChangeViewed
import com.zalranix.takewith.datasource.db.table.DoneState
import com.zalranix.takewith.datasource.db.table.Place
import com.zalranix.takewith.datasource.db.table.PlaceThing
import com.zalranix.takewith.datasource.db.table.PriorityTaskOrder
import com.zalranix.takewith.datasource.db.table.RecurrenceRule
import com.zalranix.takewith.datasource.db.table.Reminder
import com.zalranix.takewith.datasource.db.table.SubTask
import com.zalranix.takewith.datasource.db.table.Task
import com.zalranix.takewith.datasource.db.table.TaskPlace
import com.zalranix.takewith.datasource.db.table.TaskThing
import com.zalranix.takewith.datasource.db.table.Thing
import com.zalranix.takewith.datasource.db.table.TodayTaskOrder
import com.zalranix.takewith.datasource.db.table.User
import com.zalranix.takewith.datasource.db.table.UserFile
import com.zalranix.takewith.datasource.db.table.Widget

import java.util.ArrayList

/**
 * Every property is a var, so a parsed response can be changed in place after Gson fills it. Gson
 * sets these fields by reflection and does not check Kotlin nullability, so treat
 * updateTimestamp's value as defined only when the reply carried last_update_timestamp. The
 * generated equals and hashCode compare all 23 properties, so any difference in a list's contents
 * makes two responses unequal.
 */
data class SyncResponse(
    @SerializedName("last_update_timestamp")
    var updateTimestamp: Long,
    @SerializedName("users")
    var users: ArrayList<User>?,
    @SerializedName("tasks")
    var tasks: ArrayList<Task>?,
    @SerializedName("today_task_orders")
    var todayTaskOrders: ArrayList<TodayTaskOrder>?,
    @SerializedName("priority_task_orders")
    var priorityTaskOrders: ArrayList<PriorityTaskOrder>?,
    @SerializedName("category_task_orders")
    var categoryTaskOrders: ArrayList<CategoryTaskOrder>?,
    @SerializedName("sub_tasks")
    var subTasks: ArrayList<SubTask>?,
    @SerializedName("done_states")
    var doneStates: ArrayList<DoneState>?,
    @SerializedName("categories")
    var categories: ArrayList<Category>?,
    @SerializedName("category_users")
    var categoryUsers: ArrayList<CategoryUser>?,
    @SerializedName("category_orders")
    var categoryOrders: ArrayList<CategoryOrder>?,
    @SerializedName("category_parents")
    var categoryParents: ArrayList<CategoryParent>?,
    @SerializedName("recurrence_rules")
    var recurrenceRules: ArrayList<RecurrenceRule>?,
    @SerializedName("reminders")
    var reminders: ArrayList<Reminder>?,
    @SerializedName("places")
    var places: ArrayList<Place>?,
    @SerializedName("things")
    var things: ArrayList<Thing>?,
    @SerializedName("place_things")
    var placeThings: ArrayList<PlaceThing>?,
    @SerializedName("task_places")
    var taskPlaces: ArrayList<TaskPlace>?,
    @SerializedName("task_things")
    var taskThings: ArrayList<TaskThing>?,
    @SerializedName("change_actions")
    var changeActions: ArrayList<ChangeAction>?,
    @SerializedName("changes_viewed")
    var changesViewed: ArrayList<ChangeViewed>?,
    @SerializedName("widgets")
    var widgets: ArrayList<Widget>?,
    @SerializedName("files")
    var files: ArrayList<UserFile>?
) {
    // Returns true when at least one of the 22 list properties is non-null; updateTimestamp is not
    // checked, so a reply with only a timestamp yields false. An empty array such as "tasks": []
    // still counts as a change, because only null is tested.
    fun hasChanges(): Boolean {
        return users != null ||
                tasks != null ||
                todayTaskOrders != null ||
                priorityTaskOrders != null ||
                categoryTaskOrders != null ||
                subTasks != null ||
                doneStates != null ||
                categories != null ||
                categoryUsers != null ||
                categoryOrders != null ||
                categoryParents != null ||
                recurrenceRules != null ||
                reminders != null ||
                places != null ||
                things != null ||
                placeThings != null ||
                taskPlaces != null ||
                taskThings != null ||
                changeActions != null ||
                changesViewed != null ||
                widgets != null ||
                files != null
    }

    // Checks a subset of 14 lists: users through reminders, plus widgets. The other eight lists
    // are ignored: places, things, placeThings, taskPlaces, taskThings, changeActions,
    // changesViewed and files.
    fun hasChangesForWidget(): Boolean {
        // Example: a reply whose only array is "places": [] makes hasChanges true but this method
        // false. Adding "widgets": [] to that reply makes this method true as well.
        return users != null ||
                tasks != null ||
                todayTaskOrders != null ||
                priorityTaskOrders != null ||
                categoryTaskOrders != null ||
                subTasks != null ||
                doneStates != null ||
                categories != null ||
                categoryUsers != null ||
                categoryOrders != null ||
                categoryParents != null ||
                recurrenceRules != null ||
                reminders != null ||
                widgets != null
    }
}
