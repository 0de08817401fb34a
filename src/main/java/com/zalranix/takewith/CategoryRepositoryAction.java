/*
 * Runs one category write as a Callable. The kind picks the branch, and argument holds that
 * branch's input: a category, a list, a parent link or an id. Branches call one another through
 * fresh instances, so saving a category also writes or detaches its parent link. Deleting a tree
 * saves every collected category through the default branch.
 */
package com.zalranix.takewith;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryOrder;
import com.zalranix.takewith.datasource.db.table.CategoryParent;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * A category write, by kind: 0 saves new categories with their order rows (or, given only a
 * category id, detaches the category from its parent), 1 saves order rows, 2 saves a parent
 * link, 3 deletes a category with the categories nested under it, any other kind saves one
 * category. Rows are written unsynced with the current time.
 */
public final class CategoryRepositoryAction implements Callable {
    public final int kind;
    public final CategoryRepository2 repository;
    public final Object argument;
    /**
     * Only the list constructor sets orders. It is null otherwise, which steers kind 0 to its
     * detach branch.
     */
    public final Object orders;

    public CategoryRepositoryAction(CategoryRepository2 repository, ArrayList categories, ArrayList orders, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.argument = categories;
        this.orders = orders;
    }

    public CategoryRepositoryAction(Object argument, CategoryRepository2 repository, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.argument = argument;
        this.orders = null;
    }

    public CategoryRepositoryAction(int kind, CategoryRepository2 repository, String categoryId) {
        this(categoryId, repository, kind);
    }

    @Override
    public final Object call() {
        RoomDatabase database = repository.categoryDao.database;
        switch (kind) {
            case 0:
                // When orders are present, the work goes to a TaskWorker given the categories, the
                // repository and the orders.
                if (orders != null) {
                    new TaskWorker(argument, repository, orders, 1).run();
                } else {
                    // A soft delete: the parent row stays but is flagged deleted and unsynced with
                    // a fresh timestamp, so a later sync can send the detach. A category with no
                    // parent row matches nothing and no row changes.
                    SupportSQLiteStatement statement = database.compileStatement("UPDATE category_parent SET categoryParentDeleted = 1, categoryParentSynced = 0, categoryParentUpdateTimestamp = ? WHERE categoryId = ?");
                    statement.bindLong(1, System.currentTimeMillis());
                    statement.bindString(2, (String) argument);
                    database.runInTransaction(() -> {
                        statement.executeUpdateDelete();
                    });
                }
                break;
            case 1:
                // Each order gets its own currentTimeMillis call, so the timestamps in one batch
                // can differ slightly.
                for (Object item : (ArrayList) argument) {
                    ((CategoryOrder) item).setSynced(false);
                    ((CategoryOrder) item).setUpdateTimestamp(System.currentTimeMillis());
                }
                repository.categoryOrderDao.insertAll((ArrayList) argument);
                break;
            case 2:
                CategoryParent parent = (CategoryParent) argument;
                parent.setSynced(false);
                parent.setUpdateTimestamp(System.currentTimeMillis());
                database.runInTransaction(() -> new MultiTableInsertAdapter(database, 2).insert(parent));
                break;
            case 3:
                ArrayList<Category> deleted = new ArrayList<>();
                deleted.add((Category) argument);
                // The root is added before its descendants are collected, so it is deleted along
                // with what it nests. Example: if the collect adds B under A, the list is [A, B]
                // and both are flagged deleted.
                repository.collectDescendantIds(((Category) argument).getId(), deleted);
                for (Category each : deleted) {
                    each.setDeleted(true);
                    // Each category is saved through the default branch, so its parent link is
                    // rewritten or detached as well as its row.
                    new CategoryRepositoryAction(each, repository, 4).call();
                }
                break;
            default:
                Category category = (Category) argument;
                category.setSynced(false);
                category.setUpdateTimestamp(System.currentTimeMillis());
                CategoryDao.insert(repository.categoryDao, category);
                // The parent is kept in category_parent, where the category lists read it from.
                if (category.getParentId() != null) {
                    new CategoryRepositoryAction(new CategoryParent(category.getId(), category.getParentId()), repository, 2).call();
                } else {
                    // A top-level category goes through kind 0 with only its id, which flags any
                    // old parent row deleted.
                    new CategoryRepositoryAction(0, repository, category.getId()).call();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
