/*
 * Builds one Room query in the constructor and stays subscribed to it for the model's lifetime.
 * The flowable re-queries whenever change_action or change_viewed changes and runs on an io
 * thread. Each result gets its author names filled in and is then posted into items on the main
 * thread. The subscription is kept in disposables, which onCleared disposes, so no update reaches
 * a cleared model.
 */
package com.zalranix.takewith;

import androidx.room.RoomSQLiteQuery;

import com.zalranix.takewith.datasource.db.table.HistoryItem;
import com.zalranix.takewith.datasource.db.table.User;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * View model of HistoryActivity: the changes made by other users, newest first, with whether each
 * was viewed. Like the unviewed count, only project sharing changes are listed for a user who has
 * not upgraded. adapterData is the current user's id, which the change texts are worded for.
 */
public final class HistoryViewModel extends ItemListViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ChangeRepository changeRepository;
    public final UserRepository userRepository;
    public final int adapterData;

    public HistoryViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.changeRepository = (ChangeRepository) component.changeRepositoryProvider.get();
        this.userRepository = (UserRepository) component.userRepositoryProvider.get();
        this.adapterData = UserSession.getInstance().getCurrentUserId();
        User user = UserSession.getApp().getCurrentUser();
        // The same value is bound twice. An upgraded user (1) passes the first test and sees every
        // type; a non-upgraded user (0) passes only the second test, which is limited to types 12
        // and 13.
        long upgraded = user != null && user.isUpgraded() ? 1L : 0L;
        // The three placeholders match the bindLong calls below. The LEFT OUTER JOIN keeps changes
        // with no viewed row, and their viewed columns come back null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM change_action LEFT OUTER JOIN change_viewed ON change_action.id = change_viewed.changeId WHERE (? = 1 OR (? = 0 AND (change_action.changeType = 12 OR change_action.changeType = 13))) AND change_action.userId1 != ? AND change_action.deleted = 0 ORDER BY change_action.updateTimestamp DESC", 3);
        query.bindLong(1, upgraded);
        query.bindLong(2, upgraded);
        // Excludes rows whose userId1 is the current user.
        query.bindLong(3, this.adapterData);
        ChangeActionDao dao = this.changeRepository.dao;
        // RequestMax requests without limit, so every re-query result is delivered to
        // items.setValue.
        LambdaSubscriber subscriber = new LambdaSubscriber(this.items::setValue, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        // map sits after subscribeOn and before observeOn, so the per-item name lookups run on the
        // io thread rather than the main thread.
        RoomObservables.createFlowable(dao.database, false, new String[]{"change_action", "change_viewed"}, new DatabaseQueryCallable(dao, query, 0)).subscribeOn(Schedulers.io())
                .map(items -> withUserNames((List<HistoryItem>) items)).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
        this.disposables.add(subscriber);
    }

    /** Names each change's author from the user table, as the change notifications do. */
    private List<HistoryItem> withUserNames(List<HistoryItem> items) {
        for (HistoryItem item : items) {
            String name = userRepository.dao.getUserName(item.getChangeAction().getUserId1());
            // A missing user yields an empty name rather than null.
            item.getChangeAction().setUserName1(name == null ? "" : name);
        }
        // The same list is changed in place and returned.
        return items;
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
