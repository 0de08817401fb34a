/*
 * Describes which tasks one screen should show and turns that description into a raw SQLite query
 * and a JSON string. Each screen gets a preset from the companion factories, and the preset is
 * saved with toJson and restored with getTasksFilter through one shared Gson instance. toSqlQuery
 * assembles the SELECT list, then the joins, then the WHERE conditions, and all filter values are
 * written straight into the SQL text rather than bound as arguments. Two groupType switches in
 * toSqlQuery must stay in step: the first adds columns and the second adds the joins that supply
 * them.
 */
package com.zalranix.takewith.model

import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalranix.takewith.App
import com.zalranix.takewith.DateUtils
import com.zalranix.takewith.DateTypeAdapter
import com.zalranix.takewith.EnumTypeAdapter
import com.google.gson.GsonBuilder
import com.zalranix.takewith.GroupType
import com.zalranix.takewith.GroupTypeAdapter
import com.zalranix.takewith.Logger
import com.zalranix.takewith.ScreenType
import com.zalranix.takewith.ScreenTypeAdapter
import com.zalranix.takewith.TaskPriority
import com.zalranix.takewith.TaskPriorityAdapter
import com.zalranix.takewith.TaskType
import com.zalranix.takewith.UserSession
import com.zalranix.takewith.addDays
import com.zalranix.takewith.getEndOfDay
import com.zalranix.takewith.getStartOfDay
import com.zalranix.takewith.toCalendar
import com.zalranix.takewith.toTimestamp

import java.util.Calendar
import java.util.Date

/**
 * The var flags can be changed after construction, and like the val fields they take part in
 * equals, hashCode and the JSON form.
 */
data class TaskFilter(
    val screenType: ScreenType,
    val groupType: GroupType = GroupType.NONE,
    val taskType: TaskType = TaskType.ALL,
    val taskPriority: TaskPriority? = null,
    val categoryId: String? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val text: String? = null,
    var includeFinished: Boolean = true,
    var includeExpired: Boolean = false,
    var includeEmptyDays: Boolean = false,
    var includeSystemCalendar: Boolean = false,
    var completedOnly: Boolean = false
) {
    /**
     * True when only startDate is set; with both dates it compares day-of-year in the default time
     * zone, and with no startDate it returns false.
     */
    fun oneDay() = if (startDate != null && endDate == null) {
        true
    } else if (startDate != null && endDate != null) {
        val startDay = Calendar.getInstance()
        val endDay = Calendar.getInstance()
        startDay.time = startDate
        endDay.time = endDate

        startDay[Calendar.DAY_OF_YEAR] == endDay[Calendar.DAY_OF_YEAR]
    } else {
        false
    }

    /**
     * Returns the opposite of oneDay's two-date case, so a filter with only startDate, or with no
     * startDate, is never "several days".
     */
    fun severalDays(): Boolean {
        if (startDate != null && endDate != null) {
            val startDay = Calendar.getInstance()
            val endDay = Calendar.getInstance()
            startDay.time = startDate
            endDay.time = endDate

            return startDay[Calendar.DAY_OF_YEAR] != endDay[Calendar.DAY_OF_YEAR]
        }
        return false
    }

    /**
     * Uses the companion's Gson, so enums and Date pass through the registered adapters, and
     * getTasksFilter can read the result back.
     */
    fun toJson(): String{
        return taskFilterGson.toJson(this)
    }

    /**
     * Ignores startDate and endDate; the day range comes only from date. With today = true the
     * done_state join compares against today's midnight while date still picks the range, so date
     * = next Tuesday shows Tuesday's tasks with today's completion state.
     */
    fun toSqlQuery(date: Date? = null, today: Boolean = false): SimpleSQLiteQuery {
        val appComponent = App.appComponent

        // Written unquoted into the category_user join and into the ownership clause below.
        val userId = UserSession.getInstance().getCurrentUserId()

        // task.id is selected on its own before task.*; the counts are correlated subqueries per
        // task, and thingCount uses DISTINCT so a thing linked both directly and through one of
        // the task's places counts once.
        val sqlBuilder =
            StringBuilder("SELECT task.id, task.*, done_state.*, task_snooze.taskSnoozeTimestamp, category.*, category_parent.categoryParentId, (SELECT COUNT(*) FROM file WHERE file.taskId = task.id AND file.fileDeleted = 0) AS fileCount, (SELECT COUNT(*) FROM task_place WHERE task_place.taskId = task.id AND task_place.taskPlaceDeleted = 0) AS placeCount, (SELECT COUNT(DISTINCT thing.thingId) FROM thing \n                LEFT OUTER JOIN task_thing ON task_thing.thingId = thing.thingId AND taskThingDeleted = 0\n                LEFT OUTER JOIN place_thing ON place_thing.thingId = thing.thingId AND placeThingDeleted = 0 \n                LEFT OUTER JOIN task_place ON task_place.placeId = place_thing.placeId AND taskPlaceDeleted = 0\n                WHERE task_thing.taskId = task.id OR task_place.taskId = task.id) AS thingCount")

        // Each column added here comes from a table that is joined only in the matching branch at
        // 112, so changing one switch without the other yields SQL that names an unknown table.
        when (groupType) {
            GroupType.GROUP_BY_DATE -> sqlBuilder.append(", today_task_order.todayTaskOrderId")
            GroupType.GROUP_BY_CATEGORY ->
                sqlBuilder.append(", category_task_order.categoryTaskOrderId, category_order.categoryOrderId")
            GroupType.GROUP_BY_PRIORITY -> sqlBuilder.append(", priority_task_order.priorityTaskOrderId")
            else -> {}
        }

        sqlBuilder.append(" FROM task")
        // Left joins keep tasks that have no recurrence rule or category; category_user matches
        // only accepted, non-deleted rows of the current user, which the ownership condition
        // relies on later.
        sqlBuilder.append(
            "\n                LEFT OUTER JOIN recurrence_rule ON (recurrence_rule.taskId = task.id AND recurrenceRuleDeleted = 0) \n                LEFT OUTER JOIN category ON (category.categoryId = task.catId AND categoryDeleted = 0) \n                LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0 AND category_user.userId = $userId)\n                LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) \n                LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id)"
        )

        // Seconds and milliseconds are zeroed because the done_state join below tests
        // stateDateTimestamp with exact equality.
        val filterDate = if (today) {
            // Если today, то в запросе нужно проверить совпадение даты выполнения с СЕГОДНЯ, а не ВЫБРАННОЙ датой
            DateUtils.dateWith(
                DateUtils.calendarWith(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
                Calendar.SECOND,
                0,
                Calendar.MILLISECOND,
                0
            )
        } else date

        // For recurring tasks only the done_state row of that occurrence joins; non-recurring
        // tasks join their done_state row regardless of date.
        if (filterDate != null) {
            sqlBuilder.append(" \n                    LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND \n                    (task.recurrenceTypeId = 0 OR (done_state.stateDateTimestamp = ${
                filterDate.toTimestamp()
            } AND done_state.stateDateTimestamp <= recurrence_rule.repeatEnd AND task.recurrenceTypeId <> 0)) AND \n                    done_state.doneStateDeleted = 0)")
        } else {
            // Without a date, a recurring task joins every non-deleted state stamped up to
            // repeatEnd, so one task can appear in several result rows.
            sqlBuilder.append(" \n                LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (task.recurrenceTypeId = 0 OR (done_state.stateDateTimestamp <= recurrence_rule.repeatEnd AND task.recurrenceTypeId <> 0)) AND done_state.doneStateDeleted = 0)")
        }

        when (groupType) {
            GroupType.GROUP_BY_DATE -> sqlBuilder.append(" \n                LEFT OUTER JOIN today_task_order ON (today_task_order.taskId = task.id AND today_task_order.todayTaskOrderDeleted = 0) ")
            GroupType.GROUP_BY_CATEGORY -> sqlBuilder.append("\n                LEFT OUTER JOIN category_task_order ON (category_task_order.taskId = task.id AND category_task_order.categoryTaskOrderDeleted = 0)\n                LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0)")
            GroupType.GROUP_BY_PRIORITY -> sqlBuilder.append(" \n                LEFT OUTER JOIN priority_task_order ON (priority_task_order.taskId = task.id AND priority_task_order.priorityTaskOrderDeleted = 0)")
            else -> {}
        }

        // Не берем удаленные задачи
        sqlBuilder.append(" \n                WHERE\n         taskDeleted = 0")

        // completedOnly takes precedence: includeFinished is not checked when it is set.
        if (completedOnly) {
            sqlBuilder.append(" AND done_state.isComplete = 1")

            // Мы можем показать здесь выполненные задачи только ЗА ПОСЛЕДНИЙ МЕСЯЦ
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0 // ! clear would not reset the hour of day !
            calendar[Calendar.MINUTE] = 0

            val currentDate = DateUtils.dateWith(
                calendar, Calendar.SECOND, 0, Calendar.MILLISECOND, 0
            )

            val previousMonthCalendar = Calendar.getInstance()
            previousMonthCalendar.time = currentDate
            // Calendar clamps the day, so from 31 March the cutoff becomes the last day of
            // February; from 15 April it is 15 March at midnight, and the strict > leaves out a
            // state stamped exactly at the cutoff.
            previousMonthCalendar.add(Calendar.MONTH, -1)

            val dateOnePreviousMonth = previousMonthCalendar.time

            sqlBuilder.append(" AND done_state.stateDateTimestamp > ${dateOnePreviousMonth.toTimestamp()}")
        } else if (!includeFinished) {
            // IS NULL keeps tasks that have no done_state row at all from the left join.
            sqlBuilder.append(" AND (done_state.isComplete = 0 OR done_state.isComplete IS NULL)")
        }

        // TaskType.ALL adds no condition, so notes and tasks both pass.
        when (taskType) {
            TaskType.NOTE -> sqlBuilder.append(" AND task.isNote = 1")
            TaskType.TASK -> sqlBuilder.append(" AND task.isNote = 0")
            else -> {}
        }

        // Показываем только задачи пользователя и его общих категорий
        sqlBuilder.append(" AND (task.ownerId = $userId OR category_user.userId = $userId \n                            OR category.categoryOwnerId = $userId)")

        // Uses date, not filterDate, so the day range follows the chosen day even when today is
        // true.
        if (date != null) {
            val filterCalendar = date.toCalendar()

            // Start and end of the chosen day bound the range tests below.
            val timeMilliseconds = filterCalendar.time.getStartOfDay().toTimestamp()
            val timeMillisecondsEndOfDay = filterCalendar.time.getEndOfDay().toTimestamp()

            // Задача должна попадать сюда, если:
            // 1. Она повторяющаяся и диапазон повторения охватывает "сегодняшний" день.
            // 2. Она не повторяющаяся и:
            //    а) начало задачи попадает в "сегодняшний" диапазон;
            //    б) конец задачи попадает в "сегодняшний" диапазон;
            //    в) "сегодняшний" диапазон находится между началом и концом задачи включительно.

            val year = filterCalendar[Calendar.YEAR]
            // Zero-based, as Calendar returns it, and compared with repeatMonth as is.
            val month = filterCalendar[Calendar.MONTH]
            val dayOfMonth = filterCalendar[Calendar.DAY_OF_MONTH]
            // Week of the month counted in blocks of seven days: day 15 gives (14 / 7) + 1 = 3,
            // and days 29 to 31 give 5.
            val week = (dayOfMonth - 1) / 7 + 1
            // Calendar numbering, with Sunday = 1.
            val weekDay = filterCalendar[Calendar.DAY_OF_WEEK]

            // Opens the group that the append at 191 closes; the recurring and non-recurring
            // branches are ORed inside it.
            sqlBuilder.append(" AND (")

            // Сначала проверяем повторяющиеся задачи
            sqlBuilder.append(" (recurrenceTypeId <> 0 AND repeatStart <= $timeMilliseconds AND repeatEnd >= $timeMillisecondsEndOfDay)")

            // Дата попадает диапазон от НАЧАЛА до ОКОНЧАНИЯ
            sqlBuilder.append(" \n                            OR (recurrenceTypeId = 0 AND (\n                            ")
            // Covers a task that starts in the day, ends in the day, or spans the whole day.
            sqlBuilder.append(
                "\n                            (startDateTimestamp BETWEEN $timeMilliseconds AND $timeMillisecondsEndOfDay) OR \n                            (endDateTimestamp BETWEEN $timeMilliseconds AND $timeMillisecondsEndOfDay) OR \n                            (startDateTimestamp <= $timeMilliseconds AND endDateTimestamp >= $timeMillisecondsEndOfDay)\n                            ")

            // Если включены просроченные задачи, то включаем в список
            // задачи с началом или окончанием раньше "сегодняшнего" дня,
            // которые либо не выполнены вообще, либо выполнены не раньше "сегодняшнего" дня
            if (includeExpired) {
                // Добавляем задачи с началом или окончанием раньше сегодня
                sqlBuilder.append(" OR\n                (startDateTimestamp IS NOT NULL AND startDateTimestamp < $timeMilliseconds AND (isComplete = 0 OR isComplete IS NULL OR (isComplete = 1 AND doneDateTimestamp >= $timeMilliseconds))) OR\n                (endDateTimestamp IS NOT NULL AND endDateTimestamp < $timeMilliseconds AND (isComplete = 0 OR isComplete IS NULL OR (isComplete = 1 AND doneDateTimestamp >= $timeMilliseconds)))\n            ")
            }

            // Closes the inner AND, the non-recurring OR, and the group opened at 173.
            sqlBuilder.append("\n                    ))\n                    \n                    )\n                    ")

            // Applies to every row, not only recurring ones; each NULL pattern column passes, so a
            // non-recurring task is not filtered out here. The interval test keeps only days whose
            // start is a whole number of intervals after repeatStart.
            sqlBuilder.append(
                " AND\n                    (($timeMilliseconds - repeatStart) % repeatInterval = 0 OR repeatInterval IS NULL) AND \n                    (repeatYear = $year OR repeatYear IS NULL) AND \n                    (repeatMonth = $month OR repeatMonth IS NULL)  AND \n                    (repeatDay = $dayOfMonth OR repeatDay IS NULL) AND \n                    (repeatWeek = $week OR repeatWeek IS NULL) AND \n                    (repeatWeekDay = $weekDay OR repeatWeekDay IS NULL)\n                "
            )
        }

        // Quotes are doubled, but % and _ in the search text still act as LIKE wildcards.
        if (!text.isNullOrEmpty()) {
            // Экранируем кавычки, чтобы текст поиска не ломал запрос
            sqlBuilder.append(" AND task.title LIKE '%${text.replace("'", "''")}%'")
        }

        if (taskPriority != null) {
            // The priority's value is written unquoted.
            sqlBuilder.append(" AND task.priorityId = ${taskPriority.value}")
        }

        if (categoryId != null) {
            // Compared as a quoted string; the inbox preset passes "0".
            sqlBuilder.append(" AND task.catId = '${categoryId.replace("'", "''")}'")
        }

        // The logged text includes the user id and any search text.
        Logger.log(sqlBuilder.toString())

        return SimpleSQLiteQuery(sqlBuilder.toString())
    }

    companion object {

        /**
         * Built once and shared by toJson and getTasksFilter, so both directions use the same
         * adapters.
         */
        private val taskFilterGson = GsonBuilder().apply {
            registerTypeAdapter(ScreenType::class.java, ScreenTypeAdapter())
            registerTypeAdapter(GroupType::class.java, GroupTypeAdapter())
            registerTypeAdapter(TaskType::class.java, EnumTypeAdapter())
            registerTypeAdapter(TaskPriority::class.java, TaskPriorityAdapter())
            registerTypeAdapter(Date::class.java, DateTypeAdapter())
        }.create()

        /**
         * A null json gives a plain TODAY filter with every other field at its default, not the
         * getTodayFilter preset.
         */
        fun getTasksFilter(json: String?): TaskFilter {
            return if (json != null) taskFilterGson.fromJson(
                json, TaskFilter::class.java
            ) as TaskFilter else TaskFilter(screenType = ScreenType.TODAY)
        }

        /**
         * startDate is the current moment and endDate is null, so oneDay returns true.
         */
        fun getTodayFilter(): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.TODAY,
                groupType = GroupType.GROUP_BY_TASK_STATUS,
                taskType = TaskType.TASK,
                startDate = Calendar.getInstance().time,
                includeExpired = true,
                includeSystemCalendar = true
            )
        }

        /**
         * endDate is derived from startDate with addDays(7); includeEmptyDays is set alongside
         * date grouping.
         */
        fun getSevenDaysFilter(startDate: Date): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.SEVEN_DAYS,
                groupType = GroupType.GROUP_BY_DATE,
                taskType = TaskType.TASK,
                startDate = startDate,
                endDate = startDate.addDays(7),
                includeEmptyDays = true,
                includeSystemCalendar = true
            )
        }

        /**
         * A null categoryId adds no category condition in toSqlQuery.
         */
        fun getCategoryFilter(categoryId: String?): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.CATEGORY,
                groupType = GroupType.GROUP_BY_DATE,
                categoryId = categoryId,
                includeFinished = false
            )
        }

        /**
         * Relies on completedOnly, which also limits results to the last month.
         */
        fun getCompletedFilter(): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.COMPLETED,
                groupType = GroupType.GROUP_BY_DATE,
                completedOnly = true
            )
        }

        /**
         * The literal category id "0" is matched by the task.catId condition.
         */
        fun getInboxFilter(): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.INBOX,
                groupType = GroupType.GROUP_BY_TASK_STATUS,
                categoryId = "0",
                includeFinished = false
            )
        }

        /**
         * Notes only, grouped by category; without a categoryId, notes from every category pass.
         */
        fun getNotesFilter(categoryId: String? = null): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.ALL_NOTES,
                groupType = GroupType.GROUP_BY_CATEGORY,
                taskType = TaskType.NOTE,
                categoryId = categoryId,
                includeFinished = false
            )
        }

        /**
         * Only tasks with the given priority that are not finished.
         */
        fun getPriorityFilter(priority: TaskPriority): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.FILTER,
                groupType = GroupType.GROUP_BY_CATEGORY,
                taskPriority = priority,
                includeFinished = false
            )
        }

        /**
         * Tasks only, with startDate set to the current moment.
         */
        fun getCalendarFilter(): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.CALENDAR,
                groupType = GroupType.GROUP_BY_CATEGORY,
                taskType = TaskType.TASK,
                startDate = Calendar.getInstance().time,
                includeSystemCalendar = true
            )
        }

        /**
         * Finished tasks are included, since includeFinished keeps its default of true.
         */
        fun getSearchFilter(text: String): TaskFilter {
            return TaskFilter(
                screenType = ScreenType.SEARCH,
                groupType = GroupType.GROUP_BY_CATEGORY,
                text = text
            )
        }
    }
}
