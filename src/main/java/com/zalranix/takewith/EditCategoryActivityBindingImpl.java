/*
 * Binds an edit-category screen: it copies the bound Category's name, color and parent name into
 * the views and routes view events back to the activity's view model. Clicks reach onClick with a
 * source id (2 color image, 3 parent row, 4 save button), and name edits reach onTextChanged,
 * which writes straight into the view model's category. Pending work is kept as bits in
 * dirtyFlags: invalidateAll sets bit 16, a toolbar change sets bit 1, and executeBindings takes
 * and clears the bits under the object's lock before choosing which views to update. The included
 * toolbar binding is invalidated, checked and executed together with this one.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public final class EditCategoryActivityBindingImpl extends EditCategoryActivityBinding implements ClickHandler, TextWatcherCallback {
    /**
     * Nine-slot layout description passed to mapBindings; the static block registers the toolbar
     * include in it.
     */
    public static final ResourceHolder sIncludes = new ResourceHolder(9);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Changed inside synchronized(this) everywhere except the constructor's first assignment.
     */
    public long dirtyFlags;
    public final EditText nameEditText;
    public final LinearLayout parentContainer;
    public final TextView parentText;
    public final ClickCallback parentClickListener;
    public final TextChangeListener nameWatcher;
    public final ClickCallback saveClickListener;
    public final ClickCallback colorClickListener;

    static {
        String[] includeTags = {"toolbar"};
        // The toolbar layout is included inside the view at slot 1, and its binding is stored at
        // slot 7.
        sIncludes.setEntry(1, new int[]{7}, new int[]{R.layout.toolbar}, includeTags);
        sViewsWithIds = new SparseIntArray();
        // The view with R.id.container is found by id and stored at slot 8, which the constructor
        // passes as the base class's LinearLayout argument.
        sViewsWithIds.put(R.id.container, 8);
    }

    public EditCategoryActivityBindingImpl(View view) {
        // Resolves the layout's nine views into an array whose slot order the private constructor
        // relies on.
        this(view, BaseViewHolder.mapBindings(view, 9, sIncludes, sViewsWithIds));
    }

    private EditCategoryActivityBindingImpl(View view, Object[] objArr) {
        // Slot order: 0 root FrameLayout, 1 inner LinearLayout, 2 name EditText, 3
        // AppCompatImageView, 4 parent row, 5 parent label, 6 FloatingActionButton, 7 toolbar
        // binding, 8 container.
        super(null, view, (AppCompatImageView) objArr[3], (LinearLayout) objArr[8], (FloatingActionButton) objArr[6], (ToolbarIncludeBinding) objArr[7]);
        this.dirtyFlags = -1L;
        this.colorImage.setTag(null);
        this.fab.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        ((LinearLayout) objArr[1]).setTag(null);
        this.nameEditText = (EditText) objArr[2];
        this.nameEditText.setTag(null);
        this.parentContainer = (LinearLayout) objArr[4];
        this.parentContainer.setTag(null);
        this.parentText = (TextView) objArr[5];
        this.parentText.setTag(null);
        BaseViewHolder toolbarBinding = this.appBar;
        // Links the toolbar include back to this binding; skipped when slot 7 held null.
        if (toolbarBinding != null) {
            toolbarBinding.containingBinding = this;
        }
        setRootTag(view);
        // The first numbers, 3, 4 and 2, are the same ids onClick branches on for the parent row,
        // save and color.
        this.parentClickListener = new ClickCallback(3, 1, this);
        this.nameWatcher = new TextChangeListener(1, 7, this);
        this.saveClickListener = new ClickCallback(4, 1, this);
        this.colorClickListener = new ClickCallback(2, 1, this);
        // Sets the full-rebind bit and requests a rebind; that rebind reads the four listener
        // fields assigned just above.
        invalidateAll();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        // Any id other than 2, 3 or 4, or a null activity, does nothing.
        if (sourceId != 2) {
            if (sourceId != 3) {
                if (sourceId == 4) {
                    EditCategoryActivity editCategoryActivity = this.activity;
                    // Saving only proceeds when the categories feature is usable. Otherwise the
                    // paid-feature screen is opened and nothing is saved.
                    if (editCategoryActivity != null && RangeUtils.isFeatureAvailable(editCategoryActivity, Feature.CATEGORIES, editCategoryActivity.getViewModel().featureUsage)) {
                        EditCategoryViewModel viewModel = editCategoryActivity.getViewModel();
                        EditCategoryActivityLambda onSaved = new EditCategoryActivityLambda(editCategoryActivity, 0);
                        // An empty name stops the save with a toast; the name comes from the view
                        // model's category, which onTextChanged keeps current.
                        if (viewModel.category.getName().length() == 0) {
                            ToastUtils.showToast(editCategoryActivity, R.string.error_title_empty);
                            return;
                        }
                        CompositeDisposable disposables = viewModel.disposables;
                        CategoryRepository2 categoryRepository = viewModel.categoryRepository;
                        // A save needs the repository to be set; a null one ends this branch
                        // through Intrinsics.throwUninitialized.
                        if (categoryRepository == null) {
                            Intrinsics.throwUninitialized("categoryRepository");
                            throw null;
                        }
                        Category category = viewModel.category;
                        Intrinsics.checkParameterNotNull(category, "category");
                        // Builds the save pipeline: the repository action runs on the io
                        // scheduler, completion is delivered on the main thread, and then the
                        // observer wrapping onSaved is notified.
                        CategoryRepositoryAction saveAction = new CategoryRepositoryAction(category, categoryRepository, 4);
                        Completable completion = new ResultAdapter(saveAction, 0).subscribeOn(Schedulers.io());
                        Scheduler mainScheduler = AndroidSchedulers.mainThread();
                        CallbackAction onComplete = new CallbackAction(onSaved, 2);
                        CallbackObserver observer = new CallbackObserver(onComplete);
                        try {
                            completion.observeOn(mainScheduler).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable e) {
                            Exceptions.throwIfFatal(e);
                            RxJavaPlugins.onError(e);
                            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                            npe.initCause(e);
                            throw npe;
                        }
                        // Keeping the observer in the view model's CompositeDisposable lets the
                        // pending save be disposed together with the other subscriptions held
                        // there.
                        disposables.add(observer);
                        return;
                    }
                }
            } else {
                EditCategoryActivity editCategoryActivity2 = this.activity;
                if (editCategoryActivity2 != null) {
                    // Shows the category picker, whose result goes to a ColorSelectListener built
                    // for this activity with argument 1.
                    CategoryPicker parentPicker = new CategoryPicker(editCategoryActivity2);
                    editCategoryActivity2.getViewModel().category.getParent();
                    parentPicker.show(new ColorSelectListener(editCategoryActivity2, 1));
                    return;
                }
            }
        } else {
            EditCategoryActivity editCategoryActivity3 = this.activity;
            if (editCategoryActivity3 != null) {
                // The category's current color is stored as both the initial and the selected
                // color in one ColorPickerState, which the OK callback and the change listener
                // share.
                int color = editCategoryActivity3.getViewModel().category.getColor();
                ColorSelectListener colorSelectListener = new ColorSelectListener(editCategoryActivity3, 2);
                Intrinsics.checkParameterNotNull(editCategoryActivity3, "context");
                ColorPickerState colorPickerState = new ColorPickerState();
                colorPickerState.initialColor = color;
                colorPickerState.listener = colorSelectListener;
                colorPickerState.selectedColor = color;
                MaterialDialog dismissibleDialog = new MaterialDialog(editCategoryActivity3, MaterialDialog.getDEFAULT_BEHAVIOR());
                DialogCustomViewExtKt.customView(dismissibleDialog, R.layout.dialog_color_picker, null, false, false, false, false);
                dismissibleDialog.title(R.string.choose_color, null);
                dismissibleDialog.positiveButton(R.string.ok, null, new DialogCallback(colorPickerState, 11));
                dismissibleDialog.negativeButton(android.R.string.cancel, null, null);
                dismissibleDialog.show();
                // The picker view is set up only after show(), through the binding of the dialog's
                // custom view; if no binding is found, it gets neither the initial color nor the
                // change listener.
                DialogColorPickerBinding pickerBinding = (DialogColorPickerBinding) BindingInflater.getBinding(DialogCustomViewExtKt.getCustomView(dismissibleDialog));
                if (pickerBinding != null) {
                    ColorPickerView r = pickerBinding.colorPicker;
                    r.setInitialColor(color, true);
                    ConfigHolder colorChangeListener = new ConfigHolder(colorPickerState);
                    r.addOnColorChangedListener(colorChangeListener);
                }
            }
        }
    }

    /**
     * Each edit writes the whole current text into the view model's category name; with a null
     * activity the edit is ignored.
     */
    @Override
    public final void onTextChanged(int sourceId, CharSequence charSequence) {
        EditCategoryActivity editCategoryActivity = this.activity;
        if (editCategoryActivity != null) {
            Intrinsics.checkParameterNotNull(charSequence, "text");
            EditCategoryViewModel viewModel = editCategoryActivity.getViewModel();
            String name = charSequence.toString();
            Intrinsics.checkParameterNotNull(name, "name");
            viewModel.category.setName(name);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means changes that arrive during
        // binding set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Category category = this.category;
        // 16 is the full-rebind bit set by invalidateAll()
        String name;
        boolean hasCategory;
        // Bit 4 or 16 reads the name and adds follow-up bits: 256|64 (320) when a category is
        // bound, 128|32 (160) when it is not.
        if ((dirtyFlags & 20) != 0) {
            name = category != null ? category.getName() : null;
            hasCategory = category != null;
            dirtyFlags |= hasCategory ? 320L : 160L;
        } else {
            name = null;
            hasCategory = false;
        }
        // Color is read only when bit 256 was added, so a missing category yields 0.
        int categoryColor = ((256 & dirtyFlags) == 0 || category == null) ? 0 : category.getColor();
        Category parent;
        boolean hasParent;
        // Bit 64 gates the parent lookup.
        if ((64 & dirtyFlags) != 0) {
            parent = category != null ? category.getParent() : null;
            hasParent = parent != null;
        } else {
            parent = null;
            hasParent = false;
        }
        int color;
        boolean showParent;
        // Example: a full rebind (16) with a category whose parent is named Home becomes
        // 16|320|1024, so parentText shows Home; with no category it becomes 16|160|512, giving
        // name null, label null and color 0.
        if ((20 & dirtyFlags) != 0) {
            showParent = hasCategory && hasParent;
            color = hasCategory ? categoryColor : 0;
            dirtyFlags |= showParent ? 1024L : 512L;
        } else {
            color = 0;
            showParent = false;
        }
        String parentName = null;
        // Bit 1024 is added only when showParent is true, so the parent name is read only for a
        // category that has a parent.
        if ((1024 & dirtyFlags) != 0) {
            if (category != null) {
                parent = category.getParent();
            }
            if (parent != null) {
                parentName = parent.getName();
            }
        }
        // The label stays null unless a parent exists, so a category without a parent clears
        // parentText.
        String parentLabel = ((dirtyFlags & 20) == 0 || !showParent) ? null : parentName;
        // Listeners and the text watcher are attached only on a full rebind, not on each data
        // change.
        if ((dirtyFlags & 16) != 0) {
            this.colorImage.setOnClickListener(this.colorClickListener);
            this.fab.setOnClickListener(this.saveClickListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, this.nameWatcher, null, null);
            this.parentContainer.setOnClickListener(this.parentClickListener);
        }
        if ((20 & dirtyFlags) != 0) {
            ImageView imageView = this.colorImage;
            Intrinsics.checkParameterNotNull(imageView, "<this>");
            imageView.setColorFilter(color);
            TextViewBindingAdapter.setText(this.nameEditText, name);
            TextViewBindingAdapter.setText(this.parentText, parentLabel);
        }
        // The toolbar include runs its own pending bindings on every pass, whichever bits were
        // set.
        this.appBar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending when this binding has any bit set, including bit 1 from a toolbar change, or
            // when the toolbar include is pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.appBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced by 16, which is enough to reach
            // every update branch in executeBindings.
            this.dirtyFlags = 16L;
        }
        this.appBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only field 0, the toolbar include, is handled; its property 0 sets bit 1 and returns
        // true, and anything else returns false.
        if (i != 0) {
            return false;
        }
        return onChangeToolbar((ToolbarIncludeBinding) obj, i2);
    }

    private boolean onChangeToolbar(ToolbarIncludeBinding toolbarIncludeBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
