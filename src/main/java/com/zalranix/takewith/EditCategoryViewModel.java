/*
 * Holds the state of the category editor across configuration changes. The constructor pulls the
 * category and task repositories from the app component, so that component must be ready before
 * the model is made. The model starts from a new, unnamed category, and onCleared disposes the
 * subscription set so work added to it stops with the screen.
 */
package com.zalranix.takewith;

import android.graphics.Color;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Category;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model of EditCategoryActivity: the category being edited (a new one until a stored one is
 * loaded), the title of the screen, the category's task count and the number of categories the
 * paid-feature check weighs.
 */
public final class EditCategoryViewModel extends ViewModel {
    public boolean loaded;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final CategoryRepository2 categoryRepository;
    public final TaskRepository taskRepository;
    public Category category;
    public final MutableLiveData categoryLiveData = new MutableLiveData();
    public int titleRes;
    public int taskCount;
    /**
     * This field is boxed and starts null, unlike taskCount, which starts at 0.
     */
    public Integer featureUsage;

    public EditCategoryViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        this.taskRepository = (TaskRepository) component.taskRepositoryProvider.get();
        // A new category takes the first of the project colors.
        String[] colors = AppLocator.getAppContext().getResources().getStringArray(R.array.project_colors);
        // parseColor throws IllegalArgumentException for a string it cannot read, and an empty
        // array makes colors[0] throw.
        this.category = new Category("", Color.parseColor(colors[0]));
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
