/*
 * Loads categories with their tasks, parents before children, and provides a task stream mapped
 * for the calendar views. collectCategories reads the top-level rows with an inline query and
 * reads child rows through categoryDao, recursing down the tree. At each level it narrows the task
 * filter to the category's id before loading that category's tasks. observeCategories subscribes
 * to taskDao's stream on the IO scheduler and maps each emission through a CalendarEventIndex,
 * which is given this repository. Results are delivered on the main thread.
 */
package com.zalranix.takewith

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import com.zalranix.takewith.datasource.db.AppDatabase
import com.zalranix.takewith.datasource.db.table.Category
import com.zalranix.takewith.model.TaskFilter
import java.util.ArrayList
import io.reactivex.schedulers.Schedulers

class CategoryRepository(
    val taskDao: TaskDao,
    val categoryDao: CategoryDao,
    val doneStateDao: DoneStateDao,
    val database: AppDatabase,
    val settings: CalendarTaskLoader,
    val taskRepository: TaskLoader
) {

    /**
     * Adds the categories below [parentId] (top-level ones when null) to [categories],
     * loading each one's tasks and descending into its children.
     */
    fun collectCategories(parentId: String?, categories: ArrayList<Category>, taskFilter: TaskFilter) {
        // A non-null parentId reads that category's children through the DAO, while null selects
        // the top-level categories with the inline query below.
        val arrayList: ArrayList<Category> = if (parentId != null) {
            categoryDao.getCategoriesByParentId(parentId) as ArrayList<Category>
        } else {
            // A category counts as top-level when it has no live category_parent row, so one whose
            // only parent link is deleted is also top-level. Rows sort by live order id and then
            // by name, and SQLite places rows with a NULL order id first in ascending order.
            val sqlQuery = RoomSQLiteQuery.acquire("SELECT `category`.`categoryId`, `category`.`categoryOwnerId`, `category`.`categoryName`, `category`.`categoryColor`, `category`.`categoryTypeId`, `category`.`tasksCount`, `category`.`categoryDeleted`, `category`.`categoryUpdateTimestamp`, `category`.`categorySynced`, `category`.`categoryOrderId`, `category`.`categoryParentId`, category_order.categoryOrderId, category_parent.categoryParentId FROM category LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0) LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) WHERE category_parent.categoryParentId IS NULL AND categoryDeleted = 0 ORDER BY category_order.categoryOrderId ASC, categoryName ASC"
            , 0)
            val roomDatabase = categoryDao.database
            // Room rejects this call inside a suspending transaction, because the cursor is read
            // synchronously on the calling thread.
            roomDatabase.assertNotSuspendingTransaction()
            val cursor = query(roomDatabase, sqlQuery, false)
            try {
                // Only positions 0 to 10 are mapped, so orderId and parentId come from the
                // category table's own columns and not from the two joined columns at 11 and 12.
                val list = ArrayList<Category>(cursor.count)
                while (cursor.moveToNext()) {
                    val category = Category()
                    category.id = cursor.getString(0)
                    category.ownerId = cursor.getInt(1)
                    category.name = cursor.getString(2)
                    category.color = cursor.getInt(3)
                    val categoryTypeId = cursor.getInt(4)
                    category.categoryType = CategoryHolder.fromId(categoryTypeId)
                    category.tasksCount = cursor.getInt(5)
                    category.deleted = cursor.getInt(6) != 0
                    category.updateTimestamp = cursor.getLong(7)
                    category.synced = cursor.getInt(8) != 0
                    category.orderId = cursor.getInt(9)
                    category.parentId = if (cursor.isNull(10)) null else cursor.getString(10)
                    list.add(category)
                }
                list
            } finally {
                cursor.close()
                // Both the cursor and the pooled query are released even if mapping a row throws.
                sqlQuery.release()
            }
        }
        // An empty level ends the recursion for that branch.
        if (!arrayList.isEmpty()) {
            // All siblings are appended before any of their children. For example, with top-level
            // A and B, where A has a child A1, the list becomes A, B, A1.
            categories.addAll(arrayList)
            for (category in arrayList) {
                // Each level gets its own copy of the filter with categoryId set to the current
                // category. The caller's filter is never changed, and the recursive call narrows
                // the copy again for each child.
                val categoryFilter = taskFilter.copy(categoryId = category.id)
                category.tasks = taskRepository.loadTasks(categoryFilter)
                this.collectCategories(category.id, categories, categoryFilter)
            }
        }
    }

    fun observeCategories(taskFilter: TaskFilter): io.reactivex.Flowable<Any?> {
        val tasks = this.taskDao.observeTasks().subscribeOn(Schedulers.io())
        val calendarEventIndex = CalendarEventIndex(taskFilter, this, 22, false)
        // Because observeOn comes after map, the CalendarEventIndex mapping runs on the IO thread
        // and only its results move to the main thread.
        return tasks.map(calendarEventIndex).observeOn(AndroidSchedulers.mainThread())
    }
}
