/*
 * Subscribes to the repository's category stream as soon as it is built, so the screen gets data
 * without asking for it. Each emission goes to a DispatchUpdatesListener bound to this model, and
 * the subscription stays open until onCleared disposes it.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

/** View model of CategoryManagerActivity: the user's categories, kept up to date. */
public final class CategoryManagerViewModel extends ViewModel {
    public final SyncPreferences preferenceManager;
    public final CategoryRepository2 categoryRepository;
    public final MutableLiveData categories = new MutableLiveData();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CategoryManagerViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        this.categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        // RequestMax asks the Flowable for an unbounded number of items, so each change is
        // delivered as it comes; errors go to ON_ERROR_MISSING and reach RxJavaPlugins.
        LambdaSubscriber subscriber = new LambdaSubscriber(new DispatchUpdatesListener(this, 14), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
        this.categoryRepository.loadCategories().subscribe(subscriber);
        this.disposables.add(subscriber);
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
