package com.zalranix.takewith;

/**
 * Holds the repository plus a fresh ReminderLiveData created per view model instance.
 */
public final class RepositoryViewModel extends BaseViewModel {

    public final DataRepository repository;
    public final ReminderLiveData liveData;

    public RepositoryViewModel(final DataRepository repository) {
        // Fails fast on a null repository before any field is set.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.liveData = new ReminderLiveData();
    }
}
