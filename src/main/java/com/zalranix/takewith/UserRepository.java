/*
 * Wraps the server calls that accept, reject and remove category shares. Each call returns a
 * Single whose map step runs only after the server answers successfully; that step writes the
 * outcome to the database and emits a success Resource. A failed request makes the Single emit an
 * error before map runs, so nothing changes locally.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.model.AcceptCategoryShareRequest;
import com.zalranix.takewith.model.RejectCategoryShareRequest;
import com.zalranix.takewith.model.events.DetachUserFromCategoryRequest;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Users and the sharing of projects: answers share requests and removes users through the server,
 * then stores the server's answer locally.
 */
public final class UserRepository {

    public final UserDao dao;
    /**
     * UserAttachFunction also writes through this DAO and through changeActionDao.
     */
    public final CategoryUserDao categoryUserDao;
    public final ChangeRepository changeActionDao;
    public final ApiService api;
    public final NotificationUtils notificationUtils;
    public final AppDatabase database;
    /**
     * UserRefreshFunction reads this field to ask for a sync.
     */
    public final SyncUtils syncTimer;
    public final TimeProvider settings;

    public UserRepository(UserDao dao, CategoryUserDao categoryUserDao, ChangeRepository changeActionDao, SyncPreferences preferences, ApiService api, NotificationUtils notificationUtils, BillingManager billingManager, AppDatabase database, SyncUtils syncTimer, TimeProvider settings) {
        this.dao = dao;
        this.categoryUserDao = categoryUserDao;
        this.changeActionDao = changeActionDao;
        this.api = api;
        this.notificationUtils = notificationUtils;
        this.database = database;
        this.syncTimer = syncTimer;
        this.settings = settings;
    }

    /** Accepts the share of categoryId asked for by the change changeId; the answer is stored. */
    public final Single accept(String changeId, String categoryId) {
        // subscribeOn moves the subscription to the request onto the io scheduler; the local
        // writes and the result come from MultiCallback of kind 0, built with this repository and
        // changeId.
        return api.acceptCategoryShare(new AcceptCategoryShareRequest(categoryId)).subscribeOn(Schedulers.io())
                .map(new MultiCallback(0, this, changeId));
    }

    /** Rejects the share of categoryId asked for by the change changeId; the answer is stored. */
    public final Single reject(String changeId, String categoryId) {
        return api.rejectCategoryShare(new RejectCategoryShareRequest(categoryId)).subscribeOn(Schedulers.io())
                .map(response -> {
                    // TaskWorker's writes run in one transaction, so they are all rolled back if
                    // one of them throws.
                    database.runInTransaction(new TaskWorker(response, this, changeId, 14));
                    return new Resource(ResultStatus.SUCCESS, null, null);
                });
    }

    /** Takes the user userId off the category, on the server and then here, and records it. */
    public final Single removeUser(int userId, String categoryId, String categoryName) {
        return api.detachUserFromCategory(new DetachUserFromCategoryRequest(userId, categoryId)).subscribeOn(Schedulers.io())
                .map(result -> {
                    // A new statement holder is built for each removal.
                    TaskSqlStatement statement = new TaskSqlStatement(database, 14);
                    database.runInTransaction(() -> {
                        SupportSQLiteStatement delete = statement.acquire();
                        // The bind order follows the statement's placeholders: categoryId first,
                        // userId second.
                        delete.bindString(1, categoryId);
                        delete.bindLong(2, userId);
                        delete.executeUpdateDelete();
                        statement.release(delete);
                    });
                    // The change is recorded after the transaction has finished, outside it.
                    changeActionDao.record(ChangeAction.Companion.buildCategoryAction(categoryId, categoryName, userId, ChangeType.PROJECT_UNSHARED));
                    return new Resource(ResultStatus.SUCCESS, null, null);
                });
    }
}
