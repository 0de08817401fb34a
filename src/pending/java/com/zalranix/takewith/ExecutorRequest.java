package com.zalranix.takewith;

import java.util.concurrent.Executor;

/**
 * Runs the repository task on the given executor and returns at once with Unit, without waiting
 * for the task.
 */
public final class ExecutorRequest implements Action {
    public final ReminderLiveData callback;
    public final Executor executor;
    public final CategoryType repository;
    public final String tag;
    public final ActionCallback listener;

    public ExecutorRequest(Executor executor, CategoryType placeRepository, String planningPlaceId, ActionCallback listener, ReminderLiveData updateFavouritePlaceStatusLiveData) {
        this.executor = executor;
        this.repository = placeRepository;
        this.tag = planningPlaceId;
        this.listener = listener;
        this.callback = updateFavouritePlaceStatusLiveData;
    }

    @Override
    public final Object execute(ContinuationRef dispatcherCache) {
        Executor executor = this.executor;
        CategoryType placeRepository = this.repository;
        String id = this.tag;
        ActionCallback listener = this.listener;
        ReminderLiveData liveData = this.callback;
        executor.execute(new RepositoryTask(placeRepository, id, listener, liveData, dispatcherCache));

        return UnitValue.INSTANCE;
    }
}
