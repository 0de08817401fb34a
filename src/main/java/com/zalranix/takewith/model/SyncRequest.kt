/*
 * Sync payload for Gson made of a timestamp plus twenty-one lists of db table rows, each list sent
 * under its own snake_case key. Every list starts empty, so a caller that fills only some of them
 * still sends the rest as empty arrays rather than leaving those keys out. The lists are set after
 * construction through their var properties.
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
import com.zalranix.takewith.datasource.db.table.UserFile
import com.zalranix.takewith.datasource.db.table.Widget

/**
 * lastUpdateTimestamp is the only constructor property, so two requests with the same timestamp
 * compare equal even when their lists differ, and copy(lastUpdateTimestamp = t) returns an object
 * whose lists are all empty again.
 */
data class SyncRequest(
    @SerializedName("last_update_timestamp")
    var lastUpdateTimestamp: Long
) {
    /**
     * Each default arrayListOf() builds a fresh list per instance, so requests never share a list;
     * assigning any List replaces it wholesale.
     */
    @SerializedName("tasks")
    var tasks: List<Task> = arrayListOf()

    @SerializedName("today_task_orders")
    var todayTaskOrders: List<TodayTaskOrder> = arrayListOf()

    @SerializedName("priority_task_orders")
    var priorityTaskOrders: List<PriorityTaskOrder> = arrayListOf()

    @SerializedName("category_task_orders")
    var categoryTaskOrders: List<CategoryTaskOrder> = arrayListOf()

    @SerializedName("sub_tasks")
    var subTasks: List<SubTask> = arrayListOf()

    @SerializedName("done_states")
    var doneStates: List<DoneState> = arrayListOf()

    @SerializedName("categories")
    var categories: List<Category> = arrayListOf()

    @SerializedName("category_users")
    var categoryUsers: List<CategoryUser> = arrayListOf()

    @SerializedName("category_orders")
    var categoryOrders: List<CategoryOrder> = arrayListOf()

    @SerializedName("category_parents")
    var categoryParents: List<CategoryParent> = arrayListOf()

    @SerializedName("recurrence_rules")
    var recurrenceRules: List<RecurrenceRule> = arrayListOf()

    @SerializedName("reminders")
    var reminders: List<Reminder> = arrayListOf()

    @SerializedName("places")
    var places: List<Place> = arrayListOf()

    @SerializedName("things")
    var things: List<Thing> = arrayListOf()

    @SerializedName("place_things")
    var placeThings: List<PlaceThing> = arrayListOf()

    @SerializedName("task_places")
    var taskPlaces: List<TaskPlace> = arrayListOf()

    @SerializedName("task_things")
    var taskThings: List<TaskThing> = arrayListOf()

    @SerializedName("change_actions")
    var changeActions: List<ChangeAction> = arrayListOf()

    /**
     * The key reads changes_viewed, not change_viewed, unlike the singular-prefixed change_actions
     * key above.
     */
    @SerializedName("changes_viewed")
    var changesViewed: List<ChangeViewed> = arrayListOf()

    @SerializedName("widgets")
    var widgets: List<Widget> = arrayListOf()

    /**
     * UserFile rows go out under the plain key files, which does not follow the element type name.
     */
    @SerializedName("files")
    var files: List<UserFile> = arrayListOf()
}
