/*
 * Action that, when run, posts a RepositoryTask to the executor. The task carries the repository,
 * place id, listener and LiveData captured at construction, plus the ContinuationRef passed to
 * execute.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ExecutorRequest implements Action {
    public final MutableLiveData callback;
    public final Executor executor;
    public final PlaceRepository repository;
    public final String tag;
    public final Function0 listener;

    public ExecutorRequest(Executor executor, PlaceRepository placeRepository, String planningPlaceId, Function0 listener, MutableLiveData updateFavouritePlaceStatusLiveData) {
        this.executor = executor;
        this.repository = placeRepository;
        this.tag = planningPlaceId;
        this.listener = listener;
        this.callback = updateFavouritePlaceStatusLiveData;
    }

    @Override
    public final Object execute(ContinuationRef dispatcherCache) {
        Executor executor = this.executor;
        PlaceRepository placeRepository = this.repository;
        String id = this.tag;
        Function0 listener = this.listener;
        MutableLiveData liveData = this.callback;
        executor.execute(new RepositoryTask(placeRepository, id, listener, liveData, dispatcherCache));

        // Returns Unit right after handing the task to the executor; whether the task has run by
        // then depends on the Executor.
        return Unit.INSTANCE;
    }
}
