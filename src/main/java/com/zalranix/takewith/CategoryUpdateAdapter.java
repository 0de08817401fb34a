/*
 * Gives Room the SQL and the bindings for updating category rows. The base adapter binds each
 * entity into the statement from createQuery and runs it.
 */
package com.zalranix.takewith;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalranix.takewith.datasource.db.table.Category;

/** Updates a category row by its id with every column of the Category. */
public final class CategoryUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public CategoryUpdateAdapter(Object dao, RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement instead of replacing a row. The
        // id appears both in SET and in WHERE, and placeholder 12 selects the row.
        return "UPDATE OR ABORT `category` SET `categoryId` = ?,`categoryOwnerId` = ?,`categoryName` = ?,`categoryColor` = ?,`categoryTypeId` = ?,`tasksCount` = ?,`categoryDeleted` = ?,`categoryUpdateTimestamp` = ?,`categorySynced` = ?,`categoryOrderId` = ?,`categoryParentId` = ? WHERE `categoryId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object it) {
        Category entity = (Category) it;
        // Placeholders are numbered from 1 and follow the SET column order.
        statement.bindString(1, entity.getId());
        statement.bindLong(2, entity.getOwnerId());
        statement.bindString(3, entity.getName());
        statement.bindLong(4, entity.getColor());
        statement.bindLong(5, entity.getCategoryType().code);
        statement.bindLong(6, entity.getTasksCount());
        // Booleans are stored as 1 or 0, and the category type as its code.
        statement.bindLong(7, entity.getDeleted() ? 1 : 0);
        statement.bindLong(8, entity.getUpdateTimestamp());
        statement.bindLong(9, entity.getSynced() ? 1 : 0);
        statement.bindLong(10, entity.getOrderId());
        // A top-level category stores SQL NULL as its parent id, bound with bindNull.
        if (entity.getParentId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.getParentId());
        }
        statement.bindString(12, entity.getId());
    }
}
