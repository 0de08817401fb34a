/*
 * Screen for creating or editing a task together with its sub-tasks, attached files, places and
 * things, backed by AddTaskViewModel. The constructor sets up the lazy binding and view model and
 * registers the attachment picker's result launcher. onCreate initializes the view model once from
 * the intent extras and binds both the activity and the view model. It then builds four list
 * adapters, wrapping the sub-task adapter for drag and drop, may show hint bubbles for a new task,
 * and observes four LiveData streams. Back and home ask for confirmation when the task or its
 * files changed. onPause and onDestroy take down the drag-and-drop state that onCreate built.
 */
package com.zalranix.takewith.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.ActivityReference;
import com.zalranix.takewith.AddTaskViewModel;
import com.zalranix.takewith.AndroidSchedulers;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.Callback;
import com.zalranix.takewith.CollectionUtils;
import com.zalranix.takewith.ConcurrencyUtils;
import com.zalranix.takewith.DateConverters;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.zalranix.takewith.DispatchingLambda;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.zalranix.takewith.DragDropPolicy;
import com.zalranix.takewith.EditTaskBinding;
import com.zalranix.takewith.ActivityEditTaskBinding;
import com.zalranix.takewith.EditTaskCallback;
import com.zalranix.takewith.EdgeToEdge;
import com.zalranix.takewith.DefaultActionHelper;
import com.zalranix.takewith.SettingsStore;
import com.zalranix.takewith.FilesAdapter;
import com.zalranix.takewith.ItemAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.zalranix.takewith.ItemClickListener;
import com.zalranix.takewith.ItemMenuClickListener;
import com.zalranix.takewith.Intrinsics;
import androidx.lifecycle.LiveData;
import com.zalranix.takewith.NavRoute;
import com.zalranix.takewith.Observer3;
import androidx.activity.result.contract.ActivityResultContracts;
import com.zalranix.takewith.PickResultCallback;
import com.zalranix.takewith.PlaceRemover;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.R;
import com.zalranix.takewith.ResultAdapter;
import com.zalranix.takewith.SpacingDecoration;
import com.zalranix.takewith.SubTaskEditAdapter;
import com.zalranix.takewith.SwitchHolder;
import com.zalranix.takewith.TaskActionLambda;
import com.zalranix.takewith.EditTaskAction;
import com.zalranix.takewith.HintBubbles;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.ThingDialog;
import com.zalranix.takewith.ThingRemover;
import com.zalranix.takewith.ThingRepository;
import com.zalranix.takewith.ToastUtils;
import com.zalranix.takewith.AttachmentPicker;
import com.zalranix.takewith.ConfirmListener;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.NoOpCallback;
import kotlin.Lazy;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.lang.ref.WeakReference;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class EditTaskActivity extends BaseActivity2 implements ItemClickListener, ItemMenuClickListener {
    public static final int DEFAULT_FLAG = 0;
    public final Lazy binding;
    /**
     * Created in onCreate, cancelled in onPause and released in onDestroy. Both of those callbacks
     * throw if it was never set.
     */
    public RecyclerViewDragDropManager dragDropManager;
    public ItemAdapter placeAdapter;
    /**
     * Holds this activity as its context, a weak reference to it, and the result launcher
     * registered in the constructor.
     */
    public final AttachmentPicker pickerHelper;
    public SubTaskEditAdapter subTaskAdapter;
    /**
     * This drag-and-drop wrapper around subTaskAdapter is what the sub-task list actually
     * displays. It must be released with WrapperAdapterUtils in onDestroy.
     */
    public RecyclerView.Adapter subTaskWrappedAdapter;
    public ItemAdapter thingAdapter;
    public final androidx.lifecycle.ViewModelLazy viewModel;
    public FilesAdapter filesAdapter;

    /**
     * As in the other edit screens, the view model resolves lazily through a store, factory and
     * extras producer. The binding is inflated on first access through EditTaskAction.
     */
    public EditTaskActivity() {
        ActivityViewModelProvider function0 = new ActivityViewModelProvider(this, 0);
        this.viewModel = new androidx.lifecycle.ViewModelLazy(Reflection.getOrCreateKotlinClass(AddTaskViewModel.class), new ActivityViewModelProvider(this, 1), function0, new ActivityViewModelProvider(this, 2));
        this.binding = LazyKt.lazy(new EditTaskAction(this, 0));
        AttachmentPicker pickerHelper = new AttachmentPicker();
        pickerHelper.context = this;
        pickerHelper.activityReference = new ActivityReference(new WeakReference(this));
        // The launcher is registered during construction because registerForActivityResult must be
        // called before the activity reaches STARTED. Picked results go to PickResultCallback
        // together with the picker.
        ActivityResultLauncher registerForActivityResult = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new PickResultCallback(pickerHelper, 2)
        );
        pickerHelper.launcher = registerForActivityResult;
        this.pickerHelper = pickerHelper;
    }

    // Lets callbacks fall back to the default back handling
    public static void callSuperOnBackPressed(EditTaskActivity activity) {
        activity.superOnBackPressed();
    }

    public final EditTaskBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (EditTaskBinding) value;
    }

    public final AddTaskViewModel getViewModel() {
        return (AddTaskViewModel) this.viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the extras only once per view model, so after recreation the retained task
        // state is not overwritten.
        if (!getViewModel().isInitialized) {
            getViewModel().init(getIntent().getExtras());
        }
        // The activity is bound first and the view model second. Each step marks its own dirty bit
        // and announces the change, and executePendingBindings then applies it at once.
        ActivityEditTaskBinding editTaskBinding = (ActivityEditTaskBinding) getBinding();
        editTaskBinding.activity = this;
        synchronized (editTaskBinding) {
            editTaskBinding.dirtyFlags |= 8;
        }
        editTaskBinding.notifyPropertyChanged(5);
        editTaskBinding.executePendingBindings();
        EditTaskBinding baseBinding = getBinding();
        final AddTaskViewModel viewModel2 = getViewModel();
        ActivityEditTaskBinding taskBinding = (ActivityEditTaskBinding) baseBinding;
        taskBinding.viewModel = viewModel2;
        synchronized (taskBinding) {
            taskBinding.dirtyFlags |= 2;
        }
        taskBinding.notifyPropertyChanged(15);
        taskBinding.executePendingBindings();
        MaterialToolbar materialToolbar = getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        setupToolbar(materialToolbar, true, true, null, false);
        AppBarLayout appBarLayout = this.getBinding().appBarLayout;
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        EdgeToEdge.applyAppBarInsets(appBarLayout);
        NestedScrollView nestedScrollView = this.getBinding().container;
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "container");
        EdgeToEdge.applyScrollInsets(nestedScrollView);
        FloatingActionButton fab = this.getBinding().fab;
        Intrinsics.checkNotNullExpressionValue(fab, "fab");
        EdgeToEdge.applyFabMargin(fab, DateUtils.dpToPx(16));
        SubTaskEditAdapter subTaskEditAdapter = new SubTaskEditAdapter(
                true,
                new EditTaskCallback(this, 11),
                new EditTaskCallback(this, 0),
                new EditTaskAction(this, 1),
                new EditTaskCallback(this, 1)
        );
        this.subTaskAdapter = subTaskEditAdapter;
        // The settings store must be ready before the files adapter is built. Otherwise this
        // throws.
        SettingsStore storageManager = this.getViewModel().userSettingsRepository;
        if (storageManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageManager");
            throw null;
        }
        FilesAdapter filesAdapter = new FilesAdapter(this, true, storageManager, new EditTaskCallback(this, 2), new DispatchingLambda(this, 0));
        this.filesAdapter = filesAdapter;
        // The place and thing adapters share this activity as listener. onItemClick and
        // onItemMenuClick tell them apart by the clicked view's id.
        this.placeAdapter = new ItemAdapter(true, this, this);
        this.thingAdapter = new ItemAdapter(true, (ItemClickListener) this, (ItemMenuClickListener) this);
        this.getBinding().container.setNestedScrollingEnabled(false);
        RecyclerViewDragDropManager dragDropManager = new RecyclerViewDragDropManager();
        this.dragDropManager = dragDropManager;
        // A drag starts either on a long press or on a move gesture.
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(true);
        dragDropManager.setDraggingItemShadowDrawable(DragDropPolicy.getShadowDrawable(this));
        RecyclerViewDragDropManager manager = this.dragDropManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dragDropManager");
            throw null;
        }
        SubTaskEditAdapter adapter = this.subTaskAdapter;
        if (adapter != null) {
            // The RecyclerView gets the wrapped adapter, not subTaskAdapter itself. The manager is
            // attached only after that adapter has been set.
            this.subTaskWrappedAdapter = manager.createWrappedAdapter(adapter);
            SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
            // With change animations off, sub-task updates redraw in place instead of
            // cross-fading.
            itemAnimator.setSupportsChangeAnimations(false);
            RecyclerView subTaskRecycler = this.getBinding().subTaskRecycler;
            RecyclerView.Adapter wrappedAdapter = this.subTaskWrappedAdapter;
            if (wrappedAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subTaskWrappedAdapter");
                throw null;
            }
            subTaskRecycler.setAdapter(wrappedAdapter);
            this.getBinding().subTaskRecycler.setItemAnimator(itemAnimator);
            this.getBinding().subTaskRecycler.setHasFixedSize(false);
            RecyclerViewDragDropManager dragDropManager2 = this.dragDropManager;
            if (dragDropManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dragDropManager");
                throw null;
            }
            dragDropManager2.attachRecyclerView(this.getBinding().subTaskRecycler);
            // Files are spaced 3 dp apart, converted to pixels.
            this.getBinding().filesRecycler.addItemDecoration(
                    new SpacingDecoration(DateUtils.dpToPx(3)), RecyclerView.NO_POSITION);
            RecyclerView filesRecycler = this.getBinding().filesRecycler;
            FilesAdapter currentFilesAdapter = this.filesAdapter;
            if (currentFilesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filesAdapter");
                throw null;
            }
            filesRecycler.setAdapter(currentFilesAdapter);
            RecyclerView placeRecycler = this.getBinding().placeRecycler;
            ItemAdapter currentPlaceAdapter = this.placeAdapter;
            if (currentPlaceAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("placeAdapter");
                throw null;
            }
            placeRecycler.setAdapter(currentPlaceAdapter);
            RecyclerView thingRecycler = this.getBinding().thingRecycler;
            ItemAdapter currentThingAdapter = this.thingAdapter;
            if (currentThingAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                throw null;
            }
            thingRecycler.setAdapter(currentThingAdapter);
            // showTutorial ends up true when a hint bubble is shown, and then the name field stays
            // unfocused so the keyboard does not cover the bubble. For a new task where bubble 3
            // is due, bubble 3 is anchored to the place section and the things bubble is not
            // tried. Otherwise showThingTutorial decides. For example, if neither bubble is due it
            // returns false and the name field takes focus. Existing tasks never get hints or
            // focus.
            boolean showTutorial = true;
            if (this.getViewModel().isNewTask) {
                if (!this.getViewModel().shouldShowBubble(3) || this.isFinishing()) {
                    showTutorial = this.showThingTutorial();
                } else {
                    LinearLayout linearLayout = this.getBinding().placeLayout;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "placeLayout");
                    HintBubbles.show(this, linearLayout, R.string.bubble_3_title,
                            R.string.bubble_3_text, new EditTaskAction(this, 2), 16);
                }

                if (!showTutorial) {
                    AppCompatEditText appCompatEditText = this.getBinding().nameEditText;
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "nameEditText");
                    EdgeToEdge.requestEditTextFocus(appCompatEditText);
                } else {
                    this.getBinding().nameEditText.clearFocus();
                }
            } else {
                this.getBinding().nameEditText.clearFocus();
            }

            ToastUtils.register(this, new EditTaskCallback(this, 3));
            // Each of the four streams gets its own EditTaskCallback case. With this activity as
            // lifecycle owner, they update the screen only while it is started.
            LiveData liveData = this.getViewModel().taskLiveData;
            EditTaskCallback callback = new EditTaskCallback(this, 6);
            liveData.observe(this, new Observer3(callback, 2));
            LiveData liveData2 = this.getViewModel().subTasksData;
            EditTaskCallback callback2 = new EditTaskCallback(this, 7);
            liveData2.observe(this, new Observer3(callback2, 2));
            LiveData liveData3 = this.getViewModel().placeLiveData;
            EditTaskCallback callback3 = new EditTaskCallback(this, 8);
            liveData3.observe(this, new Observer3(callback3, 2));
            LiveData liveData4 = this.getViewModel().thingsLiveData;
            EditTaskCallback callback4 = new EditTaskCallback(this, 9);
            liveData4.observe(this, new Observer3(callback4, 2));
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
            throw null;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with data is passed to the view model. The superclass is always called
        // afterwards.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            AddTaskViewModel viewModel = getViewModel();
            Bundle extras = data.getExtras();
            viewModel.handleResult(extras);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        EditTaskAction action = new EditTaskAction(this, 3);
        AddTaskViewModel viewModel = getViewModel();
        if (!viewModel.task.isTaskChanged() && !viewModel.task.isFilesChanged()) {
            action.invoke();
        } else {
            NavRoute.INSTANCE.showConfirm(this, new ConfirmListener(action, 1));
        }
    }

    @Override
    public final void onDestroy() {
        RecyclerViewDragDropManager manager = this.dragDropManager;
        if (manager != null) {
            manager.release();
            this.getBinding().subTaskRecycler.setItemAnimator(null);
            this.getBinding().subTaskRecycler.setAdapter(null);
            RecyclerView.Adapter wrappedAdapter = this.subTaskWrappedAdapter;

            if (wrappedAdapter != null) {
                WrapperAdapterUtils.releaseAll(wrappedAdapter);
                super.onDestroy();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("subTaskWrappedAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dragDropManager");
            throw null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.menu_create_task, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        final int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.delete) {
                new SwitchHolder(this, 0).confirmDelete(this.getViewModel().task, new EditTaskAction(this, 5), null);
            }
        } else {
            EditTaskAction action = new EditTaskAction(this, 4);
            AddTaskViewModel viewModel = getViewModel();
            if (!viewModel.task.isTaskChanged() && !viewModel.task.isFilesChanged()) {
                action.invoke();
            } else {
                NavRoute.INSTANCE.showConfirm(this, new ConfirmListener(action, 1));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        SubTaskEditAdapter adapter = this.subTaskAdapter;
        if (adapter != null) {
            adapter.clearNewItemPosition();
            RecyclerViewDragDropManager manager = this.dragDropManager;
            if (manager != null) {
                manager.cancelDrag();
                super.onPause();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dragDropManager");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("subTaskAdapter");
            throw null;
        }
    }

    @Override
    public final void onItemMenuClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.deletePlaceButton:
                ItemAdapter itemAdapter = this.placeAdapter;
                if (itemAdapter != null) {
                    Place place = (Place) CollectionUtils.getOrNull(position, itemAdapter.items);
                    if (place != null) {
                        AddTaskViewModel viewModel = this.getViewModel();
                        String id = place.getId();
                        Intrinsics.checkNotNullParameter(id, "placeId");
                        CompositeDisposable compositeDisposable = viewModel.disposables;
                        PlaceRepository placeRepository = viewModel.placeRepository;
                        if (placeRepository != null) {
                            String id2 = viewModel.task.getId();
                            Intrinsics.checkNotNullParameter(id2, "taskId");
                            PlaceRemover placeRemover = new PlaceRemover(placeRepository, id2, id, 0);
                            Completable subscribeOn = new ResultAdapter(placeRemover, 0).subscribeOn(Schedulers.io());
                            Scheduler mainThread = AndroidSchedulers.mainThread();
                            compositeDisposable.add(subscribeOn.observeOn(mainThread).subscribe());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("placeAdapter");
                throw null;
            case R.id.deleteThingButton:
                ItemAdapter itemAdapter2 = this.thingAdapter;
                if (itemAdapter2 != null) {
                    Thing thing = (Thing) CollectionUtils.getOrNull(position, itemAdapter2.items);
                    if (thing != null) {
                        AddTaskViewModel viewModel2 = this.getViewModel();
                        String id3 = thing.getId();
                        Intrinsics.checkNotNullParameter(id3, "thingId");
                        CompositeDisposable compositeDisposable2 = viewModel2.disposables;
                        ThingRepository thingRepository = viewModel2.thingRepository;
                        if (thingRepository != null) {
                            String id4 = viewModel2.task.getId();
                            Intrinsics.checkNotNullParameter(id4, "taskId");
                            // Mode 1 is passed here, while the place screen passes mode 0 for the
                            // same remover.
                            ThingRemover thingRemover = new ThingRemover(thingRepository, id4, id3, 1);
                            Completable subscribeOn2 = new ResultAdapter(thingRemover, 0).subscribeOn(Schedulers.io());
                            Scheduler mainThread2 = AndroidSchedulers.mainThread();
                            compositeDisposable2.add(subscribeOn2.observeOn(mainThread2).subscribe());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                throw null;
            // Views with other ids are ignored.
            default:
        }
    }

    @Override
    public final void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.thingItemLayout:
                ItemAdapter itemAdapter = this.thingAdapter;
                if (itemAdapter != null) {
                    Thing thing = (Thing) CollectionUtils.getOrNull(position, itemAdapter.items);
                    if (thing != null) {
                        AddTaskViewModel viewModel = this.getViewModel();
                        if (thing.getOwnerId() == viewModel.userId) {
                            new ThingDialog(this).show(thing, new Callback(6), new NoOpCallback(6), new NoOpCallback(6));
                        }
                    }
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                throw null;
            case R.id.placeItemLayout:
                ItemAdapter itemAdapter2 = this.placeAdapter;
                if (itemAdapter2 != null) {
                    Place place = (Place) CollectionUtils.getOrNull(position, itemAdapter2.items);
                    if (place != null) {
                        AddTaskViewModel viewModel2 = this.getViewModel();
                        if (place.getOwnerId() == viewModel2.userId) {
                            this.startActivity(DefaultActionHelper.createEditPlaceIntent(this, null, place.getId(), null, 10));
                            break;
                        }
                    }
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("placeAdapter");
                throw null;
        }
    }

    /**
     * Returns true only when bubble 4 is due and the activity is not finishing. In that case the
     * bubble is anchored to the things section. Otherwise it returns false and shows nothing.
     */
    public final boolean showThingTutorial() {
        if (!this.getViewModel().shouldShowBubble(4) || this.isFinishing()) {
            return false;
        } else {
            LinearLayout linearLayout = this.getBinding().thingLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "thingLayout");
            HintBubbles.show(this, linearLayout, R.string.bubble_4_title, R.string.bubble_4_text, null, 112);
            return true;
        }
    }

    /**
     * Wraps super.onBackPressed in an instance method so the static callSuperOnBackPressed can
     * reach it, since super cannot be invoked on another object.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
