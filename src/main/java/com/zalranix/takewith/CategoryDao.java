/*
 * Reads and writes Category rows in a Room database held as AppDatabase_Impl. The constructor
 * creates two statement adapters once. The static insert helpers use insertAdapter and then
 * updateAdapter, each in its own transaction. fillCategoriesMap loads categories for a map of ids
 * into lists the caller supplies. getCategoriesByParentId returns the live children of one parent,
 * joined with their order and parent links. getCategoriesByParentId and both write helpers call
 * assertNotMainThread first, so callers must run them off the main thread.
 */
package com.zalranix.takewith;

import java.util.Set;
import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Category;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.room.util.RelationUtil;

public final class CategoryDao {
    public final AppDatabase_Impl database;
    public final MultiTableInsertAdapter insertAdapter;
    public final CategoryUpdateAdapter updateAdapter;

    public CategoryDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter = new MultiTableInsertAdapter(this, database, 0);
        updateAdapter = new CategoryUpdateAdapter(this, database);
        new TaskSqlStatement(database, 0);
    }

    // Inserts the categories, then updates them in a second transaction
    public static void insertAll(CategoryDao dao, ArrayList list) {
        // Room's assertNotMainThread throws when called on the main thread unless the database
        // allows main-thread queries, so this check comes before any transaction opens.
        RoomDatabase db = dao.database;
        db.assertNotMainThread();
        db.beginTransaction();
        // The insert commits on its own. If it throws, endTransaction rolls it back and the
        // exception leaves before the update step begins.
        try {
            dao.insertAdapter.insert(list);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // This second transaction is separate: if it fails, rows inserted by the first one stay
        // committed without their update.
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            CategoryUpdateAdapter updateAdapter = dao.updateAdapter;
            // One compiled statement is acquired and reused for every item. Each pass rebinds its
            // parameters and executes, and release in the finally block returns it even when an
            // update throws.
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                // For an empty list the loop runs zero times, but both transactions still begin
                // and commit.
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object item = list.get(i);
                    i++;
                    updateAdapter.bind(statement, item);
                    statement.executeUpdateDelete();
                }
            } finally {
                updateAdapter.release(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Inserts the category, then updates it in a second transaction
    public static void insert(CategoryDao dao, Category category) {
        Intrinsics.checkParameterNotNull(category, "category");
        RoomDatabase db = dao.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            dao.insertAdapter.insert(category);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            CategoryUpdateAdapter updateAdapter = dao.updateAdapter;
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                updateAdapter.bind(statement, category);
                statement.executeUpdateDelete();
            } finally {
                updateAdapter.release(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Fills the lists held in map, keyed by category id, with the matching Category rows. Keys
     * that match no row keep their lists as they were.
     */
    public final void fillCategoriesMap(ArrayMap map) {
        Set keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Maps with more than 999 keys are handed to the batching helper
        if (map.size() > 999) {
            // 999 is SQLite's long-standing default cap on bound parameters in one statement, so a
            // larger key set cannot fit in a single IN list.
            RelationUtil.recursiveFetchArrayMap(map, true, new FetchCallback(this, 7));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `categoryId`,`categoryOwnerId`,`categoryName`,`categoryColor`,`categoryTypeId`,`tasksCount`,`categoryDeleted`,`categoryUpdateTimestamp`,`categorySynced`,`categoryOrderId`,`categoryParentId` FROM `category` WHERE `categoryId` IN (");
        int count = keySet.size();
        // Example: three keys make the IN list (?,?,?) and bind indexes 1, 2 and 3, because SQLite
        // numbers parameters from 1.
        StringUtil.appendPlaceholders(builder, count);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), count);
        Iterator iterator = keySet.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            // Each key is cast to String, so a map with non-String keys fails here with
            // ClassCastException.
            query.bindString(i, (String) iterator.next());
            i++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "categoryId");
            // Returning when the id column is missing leaves every list unchanged, and the finally
            // block still closes the cursor.
            if (idIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows are matched back to their list by id. A row whose id has no list in the map
                // is skipped.
                ArrayList list = (ArrayList) map.get(cursor.getString(idIndex));
                if (list != null) {
                    Category category = new Category();
                    // Columns are read by position 0 to 10, following the order of the SELECT list
                    // built above, so changing that list means changing these indexes.
                    category.setId(cursor.getString(0));
                    category.setOwnerId(cursor.getInt(1));
                    category.setName(cursor.getString(2));
                    category.setColor(cursor.getInt(3));
                    int typeId = cursor.getInt(4);
                    category.setCategoryType(CategoryHolder.fromId(typeId));
                    category.setTasksCount(cursor.getInt(5));
                    category.setDeleted(cursor.getInt(6) != 0);
                    category.setUpdateTimestamp(cursor.getLong(7));
                    category.setSynced(cursor.getInt(8) != 0);
                    category.setOrderId(cursor.getInt(9));
                    // categoryParentId may be NULL, so it is checked before it is read. The
                    // boolean columns treat any nonzero integer as true.
                    category.setParentId(cursor.isNull(10) ? null : cursor.getString(10));
                    list.add(category);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns categories that are not deleted and whose non-deleted parent link points to
     * categoryParentId. They are ordered by their non-deleted order id and then by name.
     */
    public final ArrayList getCategoriesByParentId(String categoryParentId) {
        // The LEFT JOINs keep categories that have no live order row. Their categoryOrderId is
        // NULL, and in SQLite NULL sorts before numbers in ascending order, so they come first.
        // The WHERE test on categoryParentId drops categories with no matching parent link.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT category.*, category_order.categoryOrderId, category_parent.categoryParentId FROM category LEFT OUTER JOIN category_order ON (category_order.categoryId = category.categoryId AND category_order.categoryOrderDeleted = 0) LEFT OUTER JOIN category_parent ON (category_parent.categoryId = category.categoryId AND category_parent.categoryParentDeleted = 0) WHERE category_parent.categoryParentId = ? AND categoryDeleted = 0 ORDER BY category_order.categoryOrderId ASC, categoryName ASC", 1);
        query.bindString(1, categoryParentId);
        RoomDatabase db = this.database;
        db.assertNotMainThread();
        Cursor cursor = DBUtil.query(db, query, false);
        ArrayList list;
        try {
            // Column indexes are resolved by name once, before the loop. getColumnIndexOrThrow
            // raises IllegalArgumentException if a column is absent.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
            int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryOwnerId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
            int colorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryColor");
            int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryTypeId");
            int tasksCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tasksCount");
            int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryDeleted");
            int updateTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryUpdateTimestamp");
            int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categorySynced");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryOrderId");
            int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryParentId");
            // getCount sizes the list up front. An empty result gives an empty list, not null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.setId(cursor.getString(idIndex));
                category.setOwnerId(cursor.getInt(ownerIdIndex));
                category.setName(cursor.getString(nameIndex));
                category.setColor(cursor.getInt(colorIndex));
                int typeId = cursor.getInt(typeIdIndex);
                category.setCategoryType(CategoryHolder.fromId(typeId));
                category.setTasksCount(cursor.getInt(tasksCountIndex));
                category.setDeleted(cursor.getInt(deletedIndex) != 0);
                category.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                category.setSynced(cursor.getInt(syncedIndex) != 0);
                category.setOrderId(cursor.getInt(orderIdIndex));
                category.setParentId(cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex));
                list.add(category);
            }
        } finally {
            // Closing the cursor and releasing the pooled query both happen in finally, so they
            // run even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }
}
