/*
 * Runs a prepared Room query against the CategoryDao's database and turns the cursor into a result
 * chosen by kind. Kind 0 maps every row to a Category and returns the list. Kind 1 works inside a
 * transaction: it first collects the distinct parent ids, lets the DAO fill their lists, then
 * builds a CategoryWithParent from the first row only. Any other kind reads a single integer from
 * the first column. In every branch the cursor is closed in a finally block, and the query object
 * is released when the callable is finalized.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;


import androidx.room.util.CursorUtil;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.CategoryWithParent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RoomQueryCallable implements Callable {
    /**
     * Selects the branch in call(): 0 gives a list of categories, 1 gives one category with its
     * parents or null, any other value gives an Integer.
     */
    public final int kind;
    public final CategoryDao owner;
    public final RoomSQLiteQuery query;

    /**
     * Argument order is DAO, query, then kind, which differs from the field order.
     */
    public RoomQueryCallable(CategoryDao impl, RoomSQLiteQuery sqlQuery, int kind) {
        this.kind = kind;
        this.owner = impl;
        this.query = sqlQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                CategoryDao impl = this.owner;
                Cursor cursor = DBUtil.query(impl.database, this.query, false);
                try {
                    // Every column index is looked up before any row is read, so a result missing
                    // one of these columns fails at once rather than part way through.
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
                    // Sized from the row count so the list does not grow while rows are added.
                    ArrayList categories = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Category category = new Category();
                        // Parent id is the only column checked for SQL NULL; it stays null for
                        // such rows and otherwise holds the stored string.
                        String parentId = null;
                        category.setId(cursor.getString(idIndex));
                        category.setOwnerId(cursor.getInt(ownerIdIndex));
                        category.setName(cursor.getString(nameIndex));
                        category.setColor(cursor.getInt(colorIndex));
                        int typeId = cursor.getInt(typeIdIndex);
                        CategoryHolder.Companion.getClass();
                        // The stored integer type id is converted to a category type through
                        // CategoryHolder.fromId.
                        category.setCategoryType(CategoryHolder.fromId(typeId));
                        category.setTasksCount(cursor.getInt(tasksCountIndex));
                        // Booleans are stored as integers: 0 maps to false and any other value,
                        // such as 1, maps to true.
                        category.setDeleted(cursor.getInt(deletedIndex) != 0);
                        category.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                        category.setSynced(cursor.getInt(syncedIndex) != 0);
                        category.setOrderId(cursor.getInt(orderIdIndex));
                        if (!cursor.isNull(parentIdIndex)) {
                            parentId = cursor.getString(parentIdIndex);
                        }
                        category.setParentId(parentId);
                        categories.add(category);
                    }
                    return categories;
                } finally {
                    // Closing here runs even when a column lookup throws, so the cursor is never
                    // left open.
                    cursor.close();
                }
            }
            case 1: {
                CategoryDao impl = this.owner;
                AppDatabase_Impl database = impl.database;
                // The query and the fillCategoriesMap lookup run in one transaction; it is marked
                // successful only after the result is built, and endTransaction in the outer
                // finally runs on both success and failure.
                database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(database, this.query, true);
                    try {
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
                        // First pass over all rows: each distinct non-null parent id becomes a key
                        // with an empty list. For rows with parents "a", "a" and NULL the map ends
                        // with the single key "a".
                        ArrayMap parentsById = new ArrayMap(0);
                        while (cursor.moveToNext()) {
                            String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                            if (parentId != null && !parentsById.containsKey(parentId)) {
                                parentsById.put(parentId, new ArrayList());
                            }
                        }
                        // Resets the cursor after the scan; the result below is read from the
                        // first row only.
                        cursor.moveToPosition(-1);
                        // The DAO receives the map whose lists are read back below by parent id.
                        impl.fillCategoriesMap(parentsById);
                        Object result = null;
                        // An empty result skips this block, so call() returns null for kind 1 when
                        // no row matches.
                        if (cursor.moveToFirst()) {
                            Category category = new Category();
                            category.setId(cursor.getString(idIndex));
                            category.setOwnerId(cursor.getInt(ownerIdIndex));
                            category.setName(cursor.getString(nameIndex));
                            category.setColor(cursor.getInt(colorIndex));
                            int typeId = cursor.getInt(typeIdIndex);
                            CategoryHolder.Companion.getClass();
                            category.setCategoryType(CategoryHolder.fromId(typeId));
                            category.setTasksCount(cursor.getInt(tasksCountIndex));
                            category.setDeleted(cursor.getInt(deletedIndex) != 0);
                            category.setUpdateTimestamp(cursor.getLong(updateTimestampIndex));
                            category.setSynced(cursor.getInt(syncedIndex) != 0);
                            category.setOrderId(cursor.getInt(orderIdIndex));
                            category.setParentId(cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex));
                            String parentId = cursor.isNull(parentIdIndex) ? null : cursor.getString(parentIdIndex);
                            ArrayList parents;
                            // A row with a parent id gets the list stored for that id in the map;
                            // a row without one gets a new empty list, so the parent list set here
                            // is never null from that branch.
                            if (parentId != null) {
                                parents = (ArrayList) parentsById.get(parentId);
                            } else {
                                parents = new ArrayList();
                            }
                            CategoryWithParent categoryWithParent = new CategoryWithParent();
                            categoryWithParent.category = category;
                            categoryWithParent.setParent(parents);
                            result = categoryWithParent;
                        }
                        database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    database.endTransaction();
                }
            }
            // Any kind other than 0 or 1 lands here.
            default: {
                AppDatabase_Impl database = this.owner.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false);
                try {
                    // No row and a NULL first column both give null, and both end in
                    // EmptyResultSetException with the query's SQL appended to the message.
                    Integer result = (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                    if (result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: ".concat(sqlQuery.getSql()));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * All three kinds release the query the same way, so the callable must not run call() after it
     * has been finalized.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
