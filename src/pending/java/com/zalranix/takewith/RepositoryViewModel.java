package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the repository plus a fresh MutableLiveData created per view model instance.
 */
public final class RepositoryViewModel extends ViewModel {

    public final DataRepository repository;
    public final MutableLiveData liveData;

    public RepositoryViewModel(final DataRepository repository) {
        // Fails fast on a null repository before any field is set.
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
        this.liveData = new MutableLiveData();
    }
}
