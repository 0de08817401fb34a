/*
 * Holds the category users screen's state across configuration changes, along with the Rx
 * subscriptions that fill it. Repositories are taken from the app component at construction. The
 * current user is read only once, at that time, so a later change of user is not seen here.
 * Subscriptions go into disposables, which onCleared disposes, so no load or member change reports
 * back once the screen is gone.
 */
package com.zalranix.takewith;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.User;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model of CategoryUsersActivity: the category, its owner and members, whether the current
 * user owns it, and the progress and error shown while members are added or removed.
 */
public final class CategoryUsersViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CategoryRepository2 categoryRepository;
    public final UserRepository userRepository;
    public final ContactManager contactManager;
    public final User currentUser;
    /**
     * Null until it is set. requireCategory returns it as it is, so callers must wait for the
     * load.
     */
    public Category category;
    public final MutableLiveData categoryData = new MutableLiveData();
    public final MutableLiveData owner = new MutableLiveData();
    public final MutableLiveData users = new MutableLiveData();
    public final MutableLiveData progress = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final ObservableValue isOwner = new ObservableValue();
    public final ObservableValue emptyLiveData = new ObservableValue();
    public int userCount;

    public CategoryUsersViewModel(Application application) {
        super(application);
        AppComponent component = AppLocator.getComponent();
        this.categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        this.userRepository = (UserRepository) component.userRepositoryProvider.get();
        this.contactManager = new ContactManager(application);
        this.currentUser = UserSession.getApp().getCurrentUser();
    }

    public final Category getCategory() {
        return this.category;
    }

    /** The category, read once it has been loaded. */
    public final Category requireCategory() {
        return this.category;
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
