/*
 * Creates or edits a category through an EditCategoryViewModel. On the model's first use, an
 * intent "categoryId" decides the path: an id loads that category from the repository, and no id
 * publishes the model's current category and counts undeleted categories with a Room query on the
 * io scheduler. Results come back through callbacks on the view model, whose CompositeDisposable
 * collects the subscriptions. The toolbar title comes from titleRes, and changes to the category
 * LiveData go to a color-select listener. The delete item opens a confirmation whose wording
 * depends on whether the user owns the category and on its task count.
 */
package com.zalranix.takewith.ui.activity;

import androidx.room.RoomSQLiteQuery;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.Toast;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ProxyCallback;
import com.zalranix.takewith.ActivityAction;
import com.zalranix.takewith.ActivityViewModelAccessor;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalranix.takewith.AsyncResult;
import com.zalranix.takewith.BaseActivity;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.CategoryDao;
import com.zalranix.takewith.CategoryDeleteViewModel;
import com.zalranix.takewith.CategoryEditor;
import com.zalranix.takewith.ColorSelectListener;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.TaskActionLambda;
import com.zalranix.takewith.DismissAction;
import com.zalranix.takewith.DispatchUpdatesListener;
import com.zalranix.takewith.EditCategoryActivityBinding;
import com.zalranix.takewith.EditCategoryViewModel;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.ErrorHandler;
import androidx.core.text.HtmlCompat;
import com.zalranix.takewith.Intrinsics;
import kotlin.Lazy;
import com.zalranix.takewith.ObserverWrapper;
import com.zalranix.takewith.R;
import com.zalranix.takewith.RoomQueryCallable;
import androidx.lifecycle.ViewModelLazy;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;

public final class EditCategoryActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    /**
     * Resolved on the first getViewModel() call and kept across activity recreation.
     */
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public EditCategoryActivity() {
        super();

        viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EditCategoryViewModel.class), new ActivityViewModelAccessor(this, 4), new ActivityViewModelAccessor(this, 3), new ActivityViewModelAccessor(this, 5));
        binding = LazyKt.lazy(new ActivityAction(this, 1));
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading runs once per view model, so rotating the screen does not query again.
        if (!getViewModel().loaded) {
            EditCategoryViewModel model = getViewModel();
            BaseBundle extras = getIntent().getExtras();
            // RxJava's stock consumer for a missing error handler; any load or count error is
            // passed on to RxJavaPlugins.onError.
            io.reactivex.functions.Consumer errorHandler = Functions.ON_ERROR_MISSING;
            CompositeDisposable disposables = model.disposables;
            model.loaded = true;
            String categoryId;
            if (extras != null) {
                categoryId = extras.getString("categoryId");
            } else {
                categoryId = null;
            }
            // An empty id is treated like a missing one, which means creating a new category.
            if (categoryId != null && categoryId.length() != 0) {
                io.reactivex.Maybe source = model.categoryRepository.getCategoryById(categoryId);
                ProxyCallback onLoaded = new ProxyCallback(model, 26);
                CallbackObserver observer = new CallbackObserver(1, onLoaded, errorHandler);
                source.subscribe(observer);
                // Added so the subscription can be disposed together with the model's other
                // subscriptions.
                disposables.add(observer);
            } else {
                // Publishes the model's category right away, so observers get a value without
                // waiting for the count query.
                model.categoryLiveData.setValue(model.category);
                CategoryDao dao = model.categoryRepository.categoryDao;
                // Takes no bind arguments; counts category rows whose categoryDeleted column is 0.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT Count (*) FROM category WHERE categoryDeleted = 0", 0);
                // The query runs on the io scheduler and its result is delivered on the main
                // thread, where the callback updates the model.
                Single countResult = Single.fromCallable(new RoomQueryCallable(dao, query, 2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                DispatchUpdatesListener onCounted = new DispatchUpdatesListener(model, 26);
                CallbackObserver observer = new CallbackObserver(1, onCounted, errorHandler);
                countResult.subscribe(observer);
                disposables.add(observer);
            }
            // Uses the same non-null, non-empty test as above: an id gives the edit title,
            // otherwise the add title.
            model.titleRes = categoryId != null && categoryId.length() != 0 ? R.string.edit_project : R.string.add_project;
        }

        getBinding().setActivity(this);
        getBinding();
        getViewModel();

        MaterialToolbar toolbar = getBinding().appBar.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        // titleRes lives in the view model, so the title stays the same after recreation.
        setupToolbar(toolbar, true, true, getString(getViewModel().titleRes), true);

        LinearLayout linearLayout = getBinding().container;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "container");
        EdgeToEdge.applyScrollInsets(linearLayout);

        FloatingActionButton fab = getBinding().fab;
        Intrinsics.checkNotNullExpressionValue(fab, "fab");
        EdgeToEdge.applyFabInsets(fab, DateUtils.dpToPx(16));

        ColorSelectListener colorSelectedListener = new ColorSelectListener(this, 0);
        // Each category value published through the LiveData reaches the color-select listener
        // through this wrapper.
        getViewModel().categoryLiveData.observe(this, new ObserverWrapper(colorSelectedListener, 4));
    }

    @Override
    public final boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_category, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.delete) {
            // A new CategoryEditor is built each time the delete item is chosen.
            CategoryEditor editor = new CategoryEditor(this);
            ViewModelLazy editorViewModel = (ViewModelLazy) editor.viewModel;
            Category category = getViewModel().category;
            int taskCount = getViewModel().taskCount;
            ActivityAction onDeleted = new ActivityAction(this, 2);
            // Showing a dialog on a finishing activity can fail because its window is going away,
            // so in that case nothing is shown.
            if (!isFinishing()) {
                ((CategoryDeleteViewModel) editorViewModel.getValue()).category = category;
                CategoryDeleteViewModel deleteModel = (CategoryDeleteViewModel) editorViewModel.getValue();
                int userId = deleteModel.userId;
                Category current = deleteModel.category;
                String message;
                // Worked example: an owner of a category with 3 tasks gets
                // delete_project_and_tasks with the name and 3, and with 0 tasks gets
                // delete_project. A non-owner gets leave_project whatever the count.
                if (userId == current.getOwnerId()) {
                    if (taskCount > 0) {
                        message = getString(R.string.delete_project_and_tasks, category.getName(), Integer.valueOf(taskCount));
                    } else {
                        message = getString(R.string.delete_project, category.getName());
                    }
                } else {
                    message = getString(R.string.leave_project, category.getName());
                }
                CategoryDeleteViewModel buttonModel = (CategoryDeleteViewModel) editorViewModel.getValue();
                int buttonUserId = buttonModel.userId;
                Category buttonCategory = buttonModel.category;
                String buttonText;
                // The same ownership test picks the button label, so message and button always
                // agree.
                if (buttonUserId == buttonCategory.getOwnerId()) {
                    buttonText = getString(R.string.delete);
                } else {
                    buttonText = getString(R.string.leave);
                }
                MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                // Mode 0 is the legacy HTML mode; it lets the string resources carry markup around
                // the inserted name.
                Spanned spanned = HtmlCompat.fromHtml(message, 0);
                dialog.message(null, spanned, null);
                // Pressing a button does not close the dialog by itself, which is why the cancel
                // button is given its own action.
                dialog.noAutoDismiss();
                dialog.positiveButton(null, buttonText, new TaskActionLambda(1, editor, onDeleted));
                dialog.negativeButton(R.string.cancel, null, new DismissAction(4));
                dialog.show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows a message, such as why leaving the category failed. */
    public final void showMessage(String text) {
        // A short toast that does not block the screen.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public final EditCategoryActivityBinding getBinding() {
        return (EditCategoryActivityBinding) binding.getValue();
    }

    public final EditCategoryViewModel getViewModel() {
        return (EditCategoryViewModel) viewModel.getValue();
    }
}
