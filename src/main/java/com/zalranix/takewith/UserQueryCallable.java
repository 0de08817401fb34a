/*
 * Runs a prepared Room query and maps its rows, choosing one of two shapes by queryType. With 0 it
 * reads every row inside a transaction and returns an ArrayList of UserWithCategoryUser, each
 * built from the user columns and category-user columns of the same row. Any other value maps only
 * the first row to a User, or returns null when there is no row. The callable keeps the statement
 * for its whole lifetime: call does not release it and finalize does, so call can run more than
 * once until the object is collected.
 */
package com.zalranix.takewith;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.util.CursorUtil;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;
import com.zalranix.takewith.datasource.db.table.CategoryUser;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.datasource.db.table.UserWithCategoryUser;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class UserQueryCallable implements Callable {
    /**
     * 0 selects the list-of-pairs mapping, and every other value selects the single-User mapping.
     */
    public final int queryType;
    public final UserDao daoImpl;
    /**
     * This callable owns the statement and releases it only in finalize, not at the end of each
     * call.
     */
    public final RoomSQLiteQuery statement;

    public UserQueryCallable(UserDao daoImpl, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.daoImpl = daoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Object userResult = null;
        switch (this.queryType) {
            case 0:
                AppDatabase_Impl db = this.daoImpl.database;
                AppDatabase_Impl appDatabase = db;
                // The whole read runs in one transaction, so all rows come from one consistent
                // database state.
                appDatabase.beginTransaction();

                try {
                    Cursor cursor = DBUtil.query(appDatabase, this.statement, false);

                    try {
                        int columnIndexUser_localId = CursorUtil.getColumnIndex(cursor, "id");
                        int columnIndexUser_email = CursorUtil.getColumnIndex(cursor, "email");
                        int columnIndexUser_name = CursorUtil.getColumnIndex(cursor, "name");
                        int columnIndexUser_picture = CursorUtil.getColumnIndex(cursor, "picture");
                        int columnIndexUser_locale = CursorUtil.getColumnIndex(cursor, "locale");
                        int columnIndexUser_hasPassword = CursorUtil.getColumnIndex(cursor, "hasPassword");
                        int columnIndexUser_isUpgraded = CursorUtil.getColumnIndex(cursor, "isUpgraded");
                        int columnIndexUser_upgradeExpireDate = CursorUtil.getColumnIndex(cursor, "upgradeExpireTimestamp");
                        int columnIndexUser_isSynced = CursorUtil.getColumnIndex(cursor, "userSynced");
                        int columnIndexUser_isDeleted = CursorUtil.getColumnIndex(cursor, "userDeleted");
                        int columnIndexCategoryUser_categoryId = CursorUtil.getColumnIndex(cursor, "categoryId");
                        int columnIndexCategoryUser_userId = CursorUtil.getColumnIndex(cursor, "userId");
                        int columnIndexCategoryUser_isAccepted = CursorUtil.getColumnIndex(cursor, "accepted");
                        int columnIndexCategoryUser_isSynced = CursorUtil.getColumnIndex(cursor, "categoryUserSynced");
                        int columnIndexCategoryUser_isDeleted = CursorUtil.getColumnIndex(cursor, "categoryUserDeleted");
                        int columnIndexCategoryUser_updateTimestamp = CursorUtil.getColumnIndex(cursor, "categoryUserUpdateTimestamp");
                        // The list is sized to the row count up front, so adding each row does not
                        // grow it.
                        ArrayList categoryShareUsersList = new ArrayList(cursor.getCount());

                        // moveToNext starts before the first row, so an empty result skips the
                        // loop and returns an empty list, not null.
                        while (cursor.moveToNext()) {
                            User userTemp = new User();
                            userTemp.setId(cursor.getInt(columnIndexUser_localId));
                            userTemp.setEmail(cursor.getString(columnIndexUser_email));
                            userTemp.setName(cursor.getString(columnIndexUser_name));
                            // Only picture, locale and the upgrade timestamp are checked with
                            // isNull and may end up null; the other user columns are read
                            // directly.
                            userTemp.setPicture(cursor.isNull(columnIndexUser_picture) ? null : cursor.getString(columnIndexUser_picture));
                            userTemp.setLocale(cursor.isNull(columnIndexUser_locale) ? null : cursor.getString(columnIndexUser_locale));
                            // Integer flags become booleans: 0 is false, and any non-zero value
                            // such as 1 is true.
                            userTemp.setHasPassword(cursor.getInt(columnIndexUser_hasPassword) != 0);
                            userTemp.setUpgraded(cursor.getInt(columnIndexUser_isUpgraded) != 0);
                            // Checking isNull first lets a missing expiry reach DateConverter as
                            // null rather than as a number.
                            userTemp.setUpgradeExpireDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexUser_upgradeExpireDate) ? null : Long.valueOf(cursor.getLong(columnIndexUser_upgradeExpireDate))));
                            userTemp.setSynced(cursor.getInt(columnIndexUser_isSynced) != 0);
                            userTemp.setDeleted(cursor.getInt(columnIndexUser_isDeleted) != 0);
                            // Each row also produces one CategoryUser from that row's category id,
                            // user id and accepted, synced and deleted flags; the update timestamp
                            // is not a constructor argument, so it is set afterwards.
                            CategoryUser categorysharesTemp_1 = new CategoryUser(cursor.getString(columnIndexCategoryUser_categoryId), cursor.getInt(columnIndexCategoryUser_userId), cursor.getInt(columnIndexCategoryUser_isAccepted) != 0, cursor.getInt(columnIndexCategoryUser_isSynced) != 0, cursor.getInt(columnIndexCategoryUser_isDeleted) != 0);
                            categorysharesTemp_1.setUpdateTimestamp(cursor.getLong(columnIndexCategoryUser_updateTimestamp));
                            UserWithCategoryUser userWithCategoryUser = new UserWithCategoryUser();
                            userWithCategoryUser.user = userTemp;
                            userWithCategoryUser.categoryUser = categorysharesTemp_1;
                            categoryShareUsersList.add(userWithCategoryUser);
                        }

                        userResult = categoryShareUsersList;
                        // The transaction is marked successful only after the list is complete; if
                        // mapping throws, it ends without this mark.
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    // This runs after the inner finally has closed the cursor, so the transaction
                    // ends on every exit path, including exceptions.
                    appDatabase.endTransaction();
                }
                return userResult;

            default:
                AppDatabase_Impl db1 = this.daoImpl.database;
                AppDatabase_Impl appDatabase1 = db1;
                // Unlike case 0, this query runs without an enclosing transaction.
                Cursor cursor = DBUtil.query(appDatabase1, this.statement, false);

                try {
                    int columnIndexUser_localId = CursorUtil.getColumnIndex(cursor, "id");
                    int columnIndexUser_email = CursorUtil.getColumnIndex(cursor, "email");
                    int columnIndexUser_name = CursorUtil.getColumnIndex(cursor, "name");
                    int columnIndexUser_picture = CursorUtil.getColumnIndex(cursor, "picture");
                    int columnIndexUser_locale = CursorUtil.getColumnIndex(cursor, "locale");
                    int columnIndexUser_hasPassword = CursorUtil.getColumnIndex(cursor, "hasPassword");
                    int columnIndexUser_isUpgraded = CursorUtil.getColumnIndex(cursor, "isUpgraded");
                    int columnIndexUser_upgradeExpireDate = CursorUtil.getColumnIndex(cursor, "upgradeExpireTimestamp");
                    int columnIndexUser_isSynced = CursorUtil.getColumnIndex(cursor, "userSynced");
                    int columnIndexUser_isDeleted = CursorUtil.getColumnIndex(cursor, "userDeleted");

                    // Only the first row is mapped; later rows are ignored, and an empty result
                    // gives null.
                    if (cursor.moveToFirst()) {
                        User userTemp = new User();
                        userTemp.setId(cursor.getInt(columnIndexUser_localId));
                        userTemp.setEmail(cursor.getString(columnIndexUser_email));
                        userTemp.setName(cursor.getString(columnIndexUser_name));
                        userTemp.setPicture(cursor.isNull(columnIndexUser_picture) ? null : cursor.getString(columnIndexUser_picture));
                        userTemp.setLocale(cursor.isNull(columnIndexUser_locale) ? null : cursor.getString(columnIndexUser_locale));
                        userTemp.setHasPassword(cursor.getInt(columnIndexUser_hasPassword) != 0);
                        userTemp.setUpgraded(cursor.getInt(columnIndexUser_isUpgraded) != 0);
                        userTemp.setUpgradeExpireDate(DateConverter.fromTimestamp(cursor.isNull(columnIndexUser_upgradeExpireDate) ? null : Long.valueOf(cursor.getLong(columnIndexUser_upgradeExpireDate))));
                        userTemp.setSynced(cursor.getInt(columnIndexUser_isSynced) != 0);
                        userTemp.setDeleted(cursor.getInt(columnIndexUser_isDeleted) != 0);
                        userResult = userTemp;
                    } else {
                        userResult = null;
                    }

                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed before the caller receives the User.
                    return userResult;
                } finally {
                    cursor.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch(this.queryType) {
            case 0:
                this.statement.release();
                break;
            default:
                this.statement.release();
                break;
        }

    }
}
