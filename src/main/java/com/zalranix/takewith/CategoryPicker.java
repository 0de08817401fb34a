/*
 * Opens a category picker. show stores the result callback, then subscribes to the repository's
 * category stream and hands every emitted list to a SwitchingChangeObserver built with this
 * picker. Its helpers share the picker's fields: CategoryPickerCallback reads activity, callback
 * and subscription when a dialog button is pressed or the dialog closes. The tree builder turns
 * the flat list into indented rows.
 */
package com.zalranix.takewith;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.functions.Function1;

/**
 * Dialog for choosing the project of a task. The user's categories are loaded and shown as a
 * tree; the chosen category, or null when cleared, goes to the callback given to show.
 */
public final class CategoryPicker {
    public final FragmentActivity activity;
    public Object dialog;
    public Object adapter;
    /**
     * Set by show and called by CategoryPickerCallback. It is null until show has run, so the
     * dialog's buttons rely on show coming first.
     */
    public Function1 callback;
    /**
     * Kept so that CategoryPickerCallback can dispose it when the dialog closes, which ends the
     * updates.
     */
    public Disposable subscription;
    public final CategoryTreeBuilder treeBuilder = new CategoryTreeBuilder();

    public CategoryPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public final CategoryTreeBuilder getTreeBuilder() {
        return this.treeBuilder;
    }

    /** Loads the categories and shows them; later changes to them update the dialog. */
    public final void show(Function1 callback) {
        this.callback = callback;
        SwitchingChangeObserver observer = new SwitchingChangeObserver(this, 3);
        CategoryRepository2 repository = (CategoryRepository2) AppLocator.getComponent().categoryRepositoryProvider.get();
        // Functions.ON_ERROR_MISSING passes a failed load to RxJavaPlugins.onError as an
        // OnErrorNotImplementedException, so the picker itself shows nothing on error.
        this.subscription = repository.loadCategories().subscribe(observer::onChanged, Functions.ON_ERROR_MISSING);
    }
}
