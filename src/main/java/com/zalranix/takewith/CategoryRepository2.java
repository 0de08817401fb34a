/*
 * Stores the category-related data access objects and reads categories in three ways. A recursive
 * walk collects every descendant of a parent category. One lookup returns a single category joined
 * with its live order and parent rows as a Maybe. Another returns a Flowable of the current user's
 * visible categories, each with a count of its open tasks. Both reactive reads run their query on
 * the io scheduler and deliver results on the Android main thread.
 */
package com.zalranix.takewith;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import androidx.room.RoomSQLiteQuery;
import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.Category;

import java.util.ArrayList;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class CategoryRepository2 {
    public final ChangeRepository taskDao;
    public final CategoryOrderDao categoryOrderDao;
    public final TimeProvider logger;
    public final TaskRepository settingsStore;
    public final CategoryUserDao categoryUserDao;
    public final AppDatabase database;
    public final CategoryDao categoryDao;
    public final SyncUtils scheduler;

    public CategoryRepository2(CategoryDao categoryDao, CategoryUserDao categoryUserDao, CategoryOrderDao categoryOrderDao, ChangeRepository taskDao, TaskRepository settingsStore, AppDatabase database, SyncUtils scheduler, TimeProvider logger) {
        this.categoryDao = categoryDao;
        this.categoryUserDao = categoryUserDao;
        this.categoryOrderDao = categoryOrderDao;
        this.taskDao = taskDao;
        this.settingsStore = settingsStore;
        this.database = database;
        this.scheduler = scheduler;
        this.logger = logger;
        // Each construction prints the new instance's identity to standard output. Nothing here
        // stops a second instance from being created.
        String str = "This (" + this + ") is a singleton";
        System.out.println(str);
    }

    /**
     * Adds all direct children of parentId to result before descending into any of them, then
     * recurses child by child. For example, if the root has children A and B and A has child C,
     * result ends as [A, B, C]. A parent with no children returns without touching result.
     */
    public final void collectDescendantIds(String parentId, ArrayList<Category> result) {
        ArrayList categoriesByParentId = categoryDao.getCategoriesByParentId(parentId);
        if (!categoriesByParentId.isEmpty()) {
            result.addAll(categoriesByParentId);
            int size = categoriesByParentId.size();
            int i = 0;
            while (i < size) {
                Object child = categoriesByParentId.get(i);
                i++;
                // The list comes back raw, so each element is cast to Category to read its id for
                // the next level.
                collectDescendantIds(((Category) child).getId(), result);
            }
        }
    }

    public final Maybe getCategoryById(String categoryId) {
        Intrinsics.checkParameterNotNull(categoryId, "categoryId");
        // The order and parent rows join only when they are not deleted. A category lacking them
        // is still returned, with null categoryOrderId or categoryParentId. LIMIT 1 caps the
        // result at one row even if several joined rows match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category.*, category_order.categoryOrderId, category_parent.categoryParentId FROM category LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0) LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) WHERE category.categoryId = ? LIMIT 1", 1);
        query.bindString(1, categoryId);
        RoomQueryCallable callable = new RoomQueryCallable(categoryDao, query, 1);
        // If the callable returns null, Maybe.fromCallable completes without a value instead of
        // signalling an error.
        Maybe source = Maybe.fromCallable(callable).subscribeOn(Schedulers.io());
        Maybe categoryFlowable = source.map(DateConverters.INSTANCE);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        return categoryFlowable.observeOn(mainScheduler);
    }

    public final Flowable loadCategories() {
        AppComponent appComponent = App.appComponent;
        int userId = UserSession.getInstance().getCurrentUserId();

        // Both placeholders take the same user id, so a category matches if the user owns it or
        // has an accepted, non-deleted category_user row. DISTINCT collapses the duplicate rows
        // that several matching category_user joins would otherwise produce. tasksCount counts the
        // category's non-deleted tasks that have no joined done_state row, or one with isComplete
        // = 0. A done_state row joins only when its doneSubTaskId is empty, recurrenceTypeId is 0
        // and it is not deleted.
        RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT DISTINCT category.*, category_order.categoryOrderId, category_parent.categoryParentId, (SELECT Count(*) FROM task LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND recurrenceTypeId = 0 AND done_state.doneStateDeleted = 0)WHERE task.catId = category.categoryId AND taskDeleted = 0 AND (done_state.isComplete = 0 OR done_state.isComplete IS NULL)) as tasksCount FROM category LEFT OUTER JOIN category_user ON (category_user.categoryId = category.categoryId AND category_user.accepted = 1 AND category_user.categoryUserDeleted = 0) LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0) LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) WHERE (category.categoryOwnerId = ? OR category_user.userId = ?) AND categoryDeleted = 0 ORDER BY categoryName ASC", 2);
        long id = userId;
        sqlQuery.bindLong(1, id);
        sqlQuery.bindLong(2, id);
        CategoryDao dao = this.categoryDao;
        // Room re-runs the query and emits a fresh list whenever any of these tables changes. The
        // list includes task and done_state because tasksCount reads them.
        String[] tables = {"task", "done_state", "category", "category_user", "category_order", "category_parent"};
        RoomQueryCallable callable = new RoomQueryCallable(dao, sqlQuery, 0);
        return RoomObservables.createFlowable(dao.database, false, tables, callable).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread());
    }
}
