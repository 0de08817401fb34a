/*
 * Serves three dialog roles, chosen by the constructor and recorded in mode: a place chooser for a
 * task (mode 1), a category picker (mode 2) and a plain holder of eight values (mode 0). Its
 * Object-typed fields mean different things in each mode, so every method casts them to what its
 * mode stored. In mode 1, onItemClick subscribes to the PlaceViewModel repository's operation for
 * the tapped place and the view model's taskId. In any other mode it passes the tapped category's
 * id to onSuccess and dismisses the dialog held in popupMenu. The click callbacks throw if
 * adapter, categoryAdapter or onSuccess is still null.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;

import androidx.lifecycle.ViewModelLazy;
import android.view.View;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Place;

import java.util.ArrayList;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Reflection;

public final class DialogOwner implements ItemClickListener, ItemMenuClickListener, TaskIdCallback {
    /**
     * Set only by the constructors: 1 for the activity, taskId and excludePlaces form, 2 for the
     * activity-only form, 0 for the eight-argument form.
     */
    public final int mode;
    /**
     * Holds the taskId in mode 1, the activity in mode 2 and key in mode 0.
     */
    public final Object context;
    /**
     * Mode 2 stores a ViewModelLazy for CategoryViewModel here, and mode 0 stores title. The click
     * methods read it as a PlaceAdapter.
     */
    public Object adapter;
    /**
     * Holds a ViewModelLazy of PlaceViewModel in mode 1, an OwnerViewModelSupplier in mode 2 and
     * the items list in mode 0.
     */
    public final Object placeViewModelLazy;
    public final Object viewModelFactory;
    /**
     * Holds the activity in mode 1, which becomes the popup menu's context, and label in mode 0.
     * onItemClick's category branch reads it as a MaterialDialog to dismiss.
     */
    public Object popupMenu;
    public Object excludedPlaces;
    /**
     * onItemClick's category branch reads it as a DispatchingLambda. It holds hint in mode 0.
     */
    public Object onSuccess;
    public Object categoryAdapter;
    /** The place chooser's dialog and its view binding, once shown (mode 1). */
    public Object dialog;
    public Object binding;

    /**
     * Casts placeViewModelLazy to ViewModelLazy, which the mode 1 constructor stores there.
     */
    public PlaceViewModel getPlaceViewModel() {
        // ViewModelLazy.getValue creates the view model on first access and returns the same
        // instance afterwards.
        return (PlaceViewModel) ((ViewModelLazy) this.placeViewModelLazy).getValue();
    }

    @Override
    public void onTaskId(String taskId) {
        // Forwards the callback to the place view model. onItemClick's mode 1 branch throws if
        // that view model's taskId is still null.
        getPlaceViewModel().onTaskId(taskId);
    }

    public CategoryViewModel getCategoryViewModel() {
        // Meaningful only in mode 2, whose constructor put a CategoryViewModel lazy in adapter.
        return (CategoryViewModel) ((ViewModelLazy) this.adapter).getValue();
    }

    @Override
    public void onItemClick(View view, int i) {
        // Mode 1 handles place rows. Every other mode falls to the category branch.
        switch (this.mode) {
            case 1:
                PlaceAdapter placeAdapter = (PlaceAdapter) this.adapter;
                if (placeAdapter == null) {
                    Intrinsics.throwUninitialized("adapter");
                    throw null;
                }
                final Place place = placeAdapter.getItem(i);
                // A null item makes the click do nothing.
                if (place != null) {
                    PlaceViewModel placeViewModel = getPlaceViewModel();
                    String placeId = place.getId();
                    ActionDispatcher actionDispatcher = new ActionDispatcher(this, 10);
                    Intrinsics.checkParameterNotNull(placeId, "placeId");
                    CompositeDisposable disposables = placeViewModel.disposables;
                    PlaceRepository placeRepository = placeViewModel.placeRepository;
                    if (placeRepository == null) {
                        Intrinsics.throwUninitialized("placeRepository");
                        throw null;
                    }
                    String taskId = placeViewModel.taskId;
                    // The completable is subscribed through a CallbackObserver that is also added
                    // to the view model's CompositeDisposable, so disposing that container also
                    // disposes this subscription.
                    if (taskId != null) {
                        Completable operation = placeRepository.observePlaceForTask(taskId, placeId);
                        CallbackAction actionWrapper = new CallbackAction(actionDispatcher, 8);
                        CallbackObserver observer = new CallbackObserver(actionWrapper);
                        operation.subscribe(observer);
                        disposables.add(observer);
                        return;
                    }
                    // Reached only when the view model has no taskId.
                    Intrinsics.throwUninitialized("taskId");
                    throw null;
                }
                return;
            default:
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.categoryAdapter;
                if (categoryAdapter == null) {
                    Intrinsics.throwUninitialized("categoryAdapter");
                    throw null;
                }
                ArrayList arrayList = categoryAdapter.categories;
                // A position that is negative or at least the list size gives null instead of an
                // IndexOutOfBoundsException, so i = 5 with three categories does nothing.
                Category category = (i < 0 || i >= arrayList.size()) ? null : (Category) arrayList.get(i);
                if (category != null) {
                    DispatchingLambda dispatchingLambda = (DispatchingLambda) this.onSuccess;
                    if (dispatchingLambda != null) {
                        dispatchingLambda.invoke(WidgetDataType.CATEGORIES, category.getId());
                        // The dialog is optional: if popupMenu is null, onSuccess has still been
                        // invoked.
                        MaterialDialog bottomSheetDialog = (MaterialDialog) this.popupMenu;
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.dismiss();
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitialized("onSuccess");
                    throw null;
                }
                return;
        }
    }

    @Override
    public void onItemMenuClick(View view, int i) {
        Intrinsics.checkParameterNotNull(view, "view");
        // Only the context menu button opens the popup. Taps on other views are ignored.
        if (view.getId() == R.id.contextMenuButton) {
            PlaceAdapter placeAdapter = (PlaceAdapter) this.adapter;
            if (placeAdapter == null) {
                Intrinsics.throwUninitialized("adapter");
                throw null;
            }
            final Place place = placeAdapter.getItem(i);
            if (place != null) {
                // In mode 1 popupMenu holds the activity, which serves as the menu's context, and
                // view anchors the popup.
                androidx.appcompat.widget.PopupMenu popupMenuBuilder = new androidx.appcompat.widget.PopupMenu((androidx.fragment.app.FragmentActivity) this.popupMenu, view);
                popupMenuBuilder.inflate(R.menu.popup_menu_place_chooser);
                popupMenuBuilder.setOnMenuItemClickListener(new MultiActionHandler(13, this, place));
                popupMenuBuilder.show();
            }
        }
    }

    /**
     * Mode 1 constructor. The PlaceViewModel is not created here; the lazy builds it on the first
     * getPlaceViewModel call, using the activity-based suppliers.
     */
    public DialogOwner(androidx.fragment.app.FragmentActivity activity, String taskId, ArrayList excludePlaces) {
        this.mode = 1;
        Intrinsics.checkParameterNotNull(activity, "activity");
        Intrinsics.checkParameterNotNull(taskId, "taskId");
        Intrinsics.checkParameterNotNull(excludePlaces, "excludePlaces");
        this.popupMenu = activity;
        this.context = taskId;
        this.excludedPlaces = excludePlaces;
        FragmentViewModelSupplier activityViewModelSupplier = new FragmentViewModelSupplier(activity, 12);
        this.placeViewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PlaceViewModel.class), new FragmentViewModelSupplier(activity, 13), activityViewModelSupplier, new FragmentViewModelSupplier(activity, 14));
        this.viewModelFactory = new SwitchingChangeObserver(this, 4);
    }

    /**
     * Mode 2 constructor. The CategoryViewModel is created lazily, and the other two slots receive
     * OwnerViewModelSupplier wrappers around this object.
     */
    public DialogOwner(androidx.fragment.app.FragmentActivity activity) {
        this.mode = 2;
        this.context = activity;
        FragmentViewModelSupplier fragmentViewModelSupplier = new FragmentViewModelSupplier(activity, 15);
        this.adapter = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CategoryViewModel.class), new FragmentViewModelSupplier(activity, 16), fragmentViewModelSupplier, new FragmentViewModelSupplier(activity, 17));
        this.placeViewModelLazy = new OwnerViewModelSupplier(this, 0);
        this.viewModelFactory = new OwnerViewModelSupplier(this, 1);
    }

    /**
     * Mode 0 constructor. It stores the eight values without checks: key in context, label in
     * popupMenu, items in placeViewModelLazy, text in excludedPlaces, hint in onSuccess, subtitle
     * in categoryAdapter, title in adapter and description in viewModelFactory.
     */
    public DialogOwner(String key, String label, ArrayList items, String text, String hint, String subtitle, String title, CategoryEditor description) {
        this.mode = 0;
        this.context = key;
        this.popupMenu = label;
        this.placeViewModelLazy = items;
        this.excludedPlaces = text;
        this.onSuccess = hint;
        this.categoryAdapter = subtitle;
        this.adapter = title;
        this.viewModelFactory = description;
    }
}
