/*
 * Holds what deleting or leaving a category needs: the two repositories from the app component,
 * the current user's id read once at construction, and the category the screen sets later, which
 * is null until then. onCleared disposes any pending work.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Category;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Deletes a category (its owner) or leaves it (any other user); userId is the current user.
 */
public final class CategoryDeleteViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final int userId;
    public Category category;
    public final CategoryRepository2 categoryRepository;
    public final UserRepository userRepository;

    public CategoryDeleteViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.userId = UserSession.getInstance().getCurrentUserId();
        this.categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        this.userRepository = (UserRepository) component.userRepositoryProvider.get();
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
