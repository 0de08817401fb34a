package com.zalranix.takewith.model

import com.zalranix.takewith.ColumnName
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

data class SyncResponse(
    @ColumnName("last_update_timestamp")
    var updateTimestamp: Long,
    @ColumnName("users")
    var users: ArrayList<User>?,
    @ColumnName("tasks")
    var tasks: ArrayList<Task>?,
    @ColumnName("today_task_orders")
    var todayTaskOrders: ArrayList<TodayTaskOrder>?,
    @ColumnName("priority_task_orders")
    var priorityTaskOrders: ArrayList<PriorityTaskOrder>?,
    @ColumnName("category_task_orders")
    var categoryTaskOrders: ArrayList<CategoryTaskOrder>?,
    @ColumnName("sub_tasks")
    var subTasks: ArrayList<SubTask>?,
    @ColumnName("done_states")
    var doneStates: ArrayList<DoneState>?,
    @ColumnName("categories")
    var categories: ArrayList<Category>?,
    @ColumnName("category_users")
    var categoryUsers: ArrayList<CategoryUser>?,
    @ColumnName("category_orders")
    var categoryOrders: ArrayList<CategoryOrder>?,
    @ColumnName("category_parents")
    var categoryParents: ArrayList<CategoryParent>?,
    @ColumnName("recurrence_rules")
    var recurrenceRules: ArrayList<RecurrenceRule>?,
    @ColumnName("reminders")
    var reminders: ArrayList<Reminder>?,
    @ColumnName("places")
    var places: ArrayList<Place>?,
    @ColumnName("things")
    var things: ArrayList<Thing>?,
    @ColumnName("place_things")
    var placeThings: ArrayList<PlaceThing>?,
    @ColumnName("task_places")
    var taskPlaces: ArrayList<TaskPlace>?,
    @ColumnName("task_things")
    var taskThings: ArrayList<TaskThing>?,
    @ColumnName("change_actions")
    var changeActions: ArrayList<ChangeAction>?,
    @ColumnName("changes_viewed")
    var changesViewed: ArrayList<ChangeViewed>?,
    @ColumnName("widgets")
    var widgets: ArrayList<Widget>?,
    @ColumnName("files")
    var files: ArrayList<UserFile>?
) {
    // True when any entity list is non-null, even if that list is empty. A null list means the
    // response carried no data for that table; an empty list still counts as a change, so a
    // response with only "tasks": [] returns true. updateTimestamp plays no part in the result.
    // Every new list property has to be added to this chain or its changes go unnoticed.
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

    // Narrower check than hasChanges: places, things, placeThings, taskPlaces, taskThings,
    // changeActions, changesViewed and files are not consulted, so a response carrying only those
    // lists returns false here. Adding a list that widgets display means adding it to this chain
    // as well as to hasChanges.
    fun hasChangesForWidget(): Boolean {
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
