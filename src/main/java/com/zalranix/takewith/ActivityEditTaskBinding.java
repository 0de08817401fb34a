/*
 * Binds the edit-task screen's views to an activity, a view model and a task, and routes user
 * input back to them. The constructor takes every view from a mapped array, creates numbered click
 * and text listeners that all call back into onClick or onTextChanged, and ends with
 * invalidateAll. executeBindings reads the dirty bits gathered since the last pass and recomputes
 * only the task-derived texts, colours and visibilities those bits call for. It wires the
 * listeners on a full invalidation and forwards task, activity and view model to the included date
 * layout. Every handler first checks that an activity is set and does nothing otherwise.
 */
package com.zalranix.takewith;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Consumer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import androidx.core.content.ContextCompat;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.EditTaskActivity;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ActivityEditTaskBinding extends EditTaskBinding implements TextWatcherCallback, ClickHandler {
    /**
     * Describes the 28-slot bindings array: slot 18 holds the included date layout, registered
     * under the view in slot 2, which is why the constructor reads an EditTaskDateBinding from
     * bindings[18].
     */
    public static final ResourceHolder includedLayouts = new ResourceHolder(28);
    /**
     * Keyed by view id and valued by slot, so the views at slots 19 to 27 are matched by id, and
     * the constructor reads them from those same slots.
     */
    public static final SparseIntArray viewIdsByIndex;
    /**
     * Starts with every bit set, but the constructor's closing invalidateAll replaces it with
     * 0x10.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout subTaskLayout;
    public final TextView addSubTaskText;
    public final ImageView subTaskDialogButton;
    public final LinearLayout attachmentLayout;
    public final TextView addPlaceButton;
    public final TextView addThingButton;
    public final EditText descriptionEdit;
    public final View dividerView;
    public final LinearLayout priorityLayout;
    public final TextView priorityText;
    public final LinearLayout categoryLayout;
    public final TextView categoryText;
    public final ImageView clearCategoryButton;
    /**
     * Each listener is created once in the constructor and attached to its view only in a binding
     * pass that sees bit 0x10.
     */
    public final TextChangeListener descriptionListener;
    public final ClickCallback subTaskDialogListener;
    public final TextChangeListener titleListener;
    public final ClickCallback saveListener;
    public final ClickCallback attachmentListener;
    public final ClickCallback clearCategoryListener;
    public final ClickCallback addPlaceListener;
    public final ClickCallback categoryClickListener;
    public final ClickCallback addThingListener;
    public final ClickCallback addSubTaskListener;
    public final ClickCallback priorityClickListener;

    static {
        final String[] layoutNames = {"view_edit_task_date"};
        includedLayouts.setEntry(2, new int[]{18}, new int[]{R.layout.view_edit_task_date}, layoutNames);
        viewIdsByIndex = new SparseIntArray();
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.appBarLayout, 19);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.toolbar, 20);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.container, 21);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.subTasksRecyclerView, 22);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.filesRecyclerView, 23);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.placeLayout, 24);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.placeRecyclerView, 25);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.thingLayout, 26);
        ActivityEditTaskBinding.viewIdsByIndex.put(R.id.thingRecyclerView, 27);
    }

    public ActivityEditTaskBinding(View view) {
        // The slot count 28 must agree with includedLayouts and with every index the private
        // constructor reads; an index of 28 or more would throw.
        this(view, BaseViewHolder.mapBindings(view, 28, includedLayouts, viewIdsByIndex));
    }

    // The views are mapped once and handed over, since the super call must come first.
    private ActivityEditTaskBinding(View view, Object[] bindings) {
        // The base binding receives the views it exposes as fields, such as coordinatorLayout,
        // fab, nameEditText, priorityColorView and dateLayout; a cast fails with
        // ClassCastException if the layout puts another view type in a slot.
        super(null, view, (AppBarLayout) bindings[19], (NestedScrollView) bindings[21], (CoordinatorLayout) bindings[0],
                (FloatingActionButton) bindings[17], (RecyclerView) bindings[23], (AppCompatEditText) bindings[1],
                (LinearLayout) bindings[24], (RecyclerView) bindings[25], (View) bindings[6], (RecyclerView) bindings[22],
                (EditTaskDateBinding) bindings[18], (LinearLayout) bindings[26], (RecyclerView) bindings[27],
                (MaterialToolbar) bindings[20]);
        this.coordinatorLayout.setTag(null);
        this.fab.setTag(null);
        this.subTaskLayout = (LinearLayout) bindings[10];
        this.subTaskLayout.setTag(null);
        this.addSubTaskText = (TextView) bindings[11];
        this.addSubTaskText.setTag(null);
        this.subTaskDialogButton = (ImageView) bindings[12];
        this.subTaskDialogButton.setTag(null);
        this.attachmentLayout = (LinearLayout) bindings[13];
        this.attachmentLayout.setTag(null);
        this.addPlaceButton = (TextView) bindings[14];
        this.addPlaceButton.setTag(null);
        this.addThingButton = (TextView) bindings[15];
        this.addThingButton.setTag(null);
        this.descriptionEdit = (EditText) bindings[16];
        this.descriptionEdit.setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag(null);
        this.priorityLayout = (LinearLayout) bindings[4];
        this.priorityLayout.setTag(null);
        this.priorityText = (TextView) bindings[5];
        this.priorityText.setTag(null);
        this.categoryLayout = (LinearLayout) bindings[7];
        this.categoryLayout.setTag(null);
        this.categoryText = (TextView) bindings[8];
        this.categoryText.setTag(null);
        this.clearCategoryButton = (ImageView) bindings[9];
        this.clearCategoryButton.setTag(null);
        this.nameEditText.setTag(null);
        this.priorityColorView.setTag(null);
        // The included binding is pointed back at this one, and this step is skipped when the
        // include slot is empty.
        BaseViewHolder includedBinding = this.dateLayout;
        if (includedBinding != null) {
            includedBinding.containingBinding = this;
        }
        setRootTag(view);
        // The first argument of each listener is the id that onTextChanged or onClick switches on,
        // so ids and cases must stay paired: 1 and 10 are title and description text, and 2 to 9
        // and 11 are the click actions from priority up to save.
        descriptionListener = new TextChangeListener(10, 7, this);
        subTaskDialogListener = new ClickCallback(6, 1, this);
        titleListener = new TextChangeListener(1, 7, this);
        saveListener = new ClickCallback(11, 1, this);
        attachmentListener = new ClickCallback(7, 1, this);
        clearCategoryListener = new ClickCallback(4, 1, this);
        addPlaceListener = new ClickCallback(8, 1, this);
        categoryClickListener = new ClickCallback(3, 1, this);
        addThingListener = new ClickCallback(9, 1, this);
        addSubTaskListener = new ClickCallback(5, 1, this);
        priorityClickListener = new ClickCallback(2, 1, this);
        // Sets the full-refresh bit and schedules the first pass, which attaches these listeners
        // to their views.
        invalidateAll();
    }

    /**
     * Copies edited text straight into the view model's task as the user types; nothing is
     * persisted until the save click.
     */
    @Override
    public final void onTextChanged(final int viewId, final CharSequence textChange) {
        switch (viewId) {
            case 1: {
                final EditTaskActivity editTaskActivity = this.activity;
                if (editTaskActivity != null) {
                    Intrinsics.checkValueNotNull(textChange, "text");
                    final AddTaskViewModel viewModel = editTaskActivity.getViewModel();
                    final String text = textChange.toString();
                    Intrinsics.checkValueNotNull(text, "title");
                    // Titles are stored trimmed, so typing "  Milk " stores "Milk" and a title of
                    // only spaces becomes empty, which the save handler then rejects.
                    viewModel.task.setTitle(kotlin.text.StringsKt.trim((CharSequence) text).toString());
                    break;
                }
                break;
            }
            case 10: {
                final EditTaskActivity editTaskActivity2 = this.activity;
                if (editTaskActivity2 != null) {
                    Intrinsics.checkValueNotNull(textChange, "text");
                    final AddTaskViewModel viewModel = editTaskActivity2.getViewModel();
                    final String text = textChange.toString();
                    Intrinsics.checkValueNotNull(text, "description");
                    // Unlike the title, the description keeps its leading and trailing whitespace.
                    viewModel.task.setDescription(text);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Dispatches a numbered click to the matching action on the activity; an id with no case is
     * ignored.
     */
    @Override
    public final void onClick(final View eventView, final int id) {
        switch (id) {
            case 11: {
                final EditTaskActivity editTaskActivity = this.activity;
                // Saving needs a bound activity and a true isFeatureAvailable result for the view
                // model's pendingCount; if either fails, the click has no effect.
                if (editTaskActivity != null
                        && RangeUtils.isFeatureAvailable(editTaskActivity, Feature.TASKS_NOTES, editTaskActivity.getViewModel().pendingCount)) {
                    final AddTaskViewModel viewModel = editTaskActivity.getViewModel();
                    final EditTaskAction saveTaskCallback = new EditTaskAction(editTaskActivity, 6);
                    // The title is trimmed on every edit, so an empty or whitespace-only title
                    // shows an error toast instead of saving.
                    if (viewModel.task.getTitle().length() == 0) {
                        final int requestCode = EditTaskActivity.DEFAULT_FLAG;
                        ToastUtils.showToast(editTaskActivity, R.string.error_title_empty);
                    } else {
                        final CompositeDisposable disposables = viewModel.disposables;
                        // The save runs as a Completable whose observer goes into the view model's
                        // CompositeDisposable, so clearing that container disposes a save still in
                        // flight; its result reaches the activity through SaveCompleteAction.
                        final io.reactivex.Completable operation = viewModel.getTaskRepository().saveTask(viewModel.task);
                        final SaveCompleteAction resultConsumer = new SaveCompleteAction(saveTaskCallback, 0);
                        final CallbackObserver resultObserver = new CallbackObserver(resultConsumer);
                        operation.subscribe(resultObserver);
                        disposables.add(resultObserver);
                    }
                    break;
                }
                break;
            }
            case 9: {
                final EditTaskActivity editTaskActivity2 = this.activity;
                if (editTaskActivity2 != null) {
                    final String id2 = editTaskActivity2.getViewModel().task.getId();
                    // The activity's thingAdapter must already be assigned; otherwise
                    // throwUninitialized is called and the click ends in an exception.
                    final ItemAdapter thingAdapter = editTaskActivity2.thingAdapter;
                    if (thingAdapter == null) {
                        Intrinsics.throwUninitialized("thingAdapter");
                        throw null;
                    }
                    final ArrayList things = thingAdapter.items;
                    // The selector gets the task id and the thing adapter's current items.
                    new ThingSelector(editTaskActivity2, id2, null, things, 4).show();
                    break;
                }
                break;
            }
            case 8: {
                final EditTaskActivity context = this.activity;
                if (context != null) {
                    // The place picker is built for this task's id and gets the places already
                    // attached, taken from the activity's placeAdapter, which must be assigned.
                    final String id3 = context.getViewModel().task.getId();
                    final ItemAdapter placeAdapter = context.placeAdapter;
                    if (placeAdapter == null) {
                        Intrinsics.throwUninitialized("placeAdapter");
                        throw null;
                    }
                    final ArrayList items = placeAdapter.items;
                    final DialogOwner placeDialog = new DialogOwner(context, id3, items);
                    final MaterialDialog existingDialog = (MaterialDialog) placeDialog.dialog;
                    // An owner that already holds a dialog just shows it again; otherwise the
                    // dialog, its search view and its query are set up below.
                    if (existingDialog == null) {
                        final MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
                        DialogLifecycles.bindLifecycle(materialDialog, context);
                        DialogCustomViewExtKt.customView(materialDialog, R.layout.dialog_select_place, null, false, false, false, false);
                        // With cancelable off, the dialog can't be dismissed by back or an outside
                        // tap, only through its buttons.
                        materialDialog.cancelable(false);
                        // The positive button and the dismiss callback both go to a
                        // DialogClickListener on this owner, told apart by ids 0 and 1.
                        materialDialog.positiveButton(R.string.create_project, null, new DialogClickListener(placeDialog, 0));
                        materialDialog.negativeButton(R.string.cancel, null, new Callback(9));
                        DialogCallbackExtKt.onDismiss(materialDialog, new DialogClickListener(placeDialog, 1));
                        materialDialog.show();
                        // The dialog is stored on the owner before its binding is read, so a later
                        // call on the same owner reuses it.
                        placeDialog.dialog = materialDialog;
                        // The custom view must carry a binding, or throwIfNull fails; the binding
                        // is then kept as a PlaceSearchBinding for the steps below.
                        final BaseViewHolder dialogBinding = BindingInflater.getBinding(DialogCustomViewExtKt.getCustomView(materialDialog));
                        Intrinsics.throwIfNull(dialogBinding);
                        placeDialog.binding = (PlaceSearchBinding) dialogBinding;
                        placeDialog.getPlaceViewModel();
                        final PlaceAdapter adapter = new PlaceAdapter(placeDialog, placeDialog, 0);
                        placeDialog.adapter = adapter;
                        final PlaceSearchBinding binding = (PlaceSearchBinding) placeDialog.binding;
                        // Each later read of placeDialog.binding is checked again, and a null
                        // fails through throwUninitialized.
                        if (binding == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        binding.placesRecyclerView.setAdapter(adapter);
                        final PlaceSearchBinding binding2 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        binding2.placesRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL), -1);
                        final PlaceSearchBinding binding3 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // The search view is expanded and un-iconified with a search hint, then
                        // loses focus so the field isn't focused when the dialog opens.
                        binding3.searchView.setActivated(true);
                        final PlaceSearchBinding binding4 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding4 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        binding4.searchView.setQueryHint(context.getString(R.string.search));
                        final PlaceSearchBinding binding5 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        binding5.searchView.onActionViewExpanded();
                        final PlaceSearchBinding binding6 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding6 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        binding6.searchView.setIconified(false);
                        final PlaceSearchBinding binding7 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding7 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        binding7.searchView.clearFocus();
                        final PlaceSearchBinding binding8 = (PlaceSearchBinding) placeDialog.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // Query text changes go to PlaceQueryListener on the same owner.
                        binding8.searchView.setOnQueryTextListener(new PlaceQueryListener(placeDialog));
                        // The view model starts from this task and an empty query before the first
                        // lookup.
                        placeDialog.getPlaceViewModel().taskId = id3;
                        placeDialog.getPlaceViewModel().query = "";
                        final PlaceViewModel state = placeDialog.getPlaceViewModel();
                        final CompositeDisposable disposeBag = state.disposables;
                        // Clearing the container first disposes any earlier place subscription, so
                        // only this query feeds the list.
                        disposeBag.clear();
                        final PlaceRepository repository = state.placeRepository;
                        if (repository == null) {
                            Intrinsics.throwUninitialized("placeRepository");
                            throw null;
                        }
                        final AppCompanion appCompanion = App.companion;
                        // Places are limited to those owned by the current session user, whose id
                        // is bound as the last query argument.
                        final int userId = UserSession.getInstance().getCurrentUserId();
                        final PlaceDao placeDao = repository.placeDao;
                        final int capacity = CollectionUtils.sizeOrDefault(items);
                        final ArrayList list = new ArrayList<>(capacity);
                        final int itemCount = items.size();
                        int itemIndex = 0;
                        // Collects the ids of the places already attached so the query can exclude
                        // them.
                        while (itemIndex < itemCount) {
                            final Object item = items.get(itemIndex);
                            itemIndex++;
                            list.add(((Place) item).getId());
                        }
                        // With two attached places the text becomes "... NOT IN (?,?) AND ownerId
                        // = ? AND placeDeleted = 0 ORDER BY name ASC" and argCount is 3.
                        final StringBuilder builder = new StringBuilder("SELECT * FROM place WHERE placeId NOT IN (");
                        final int size = list.size();
                        StringUtil.appendPlaceholders(builder, size);
                        final String sql = builder.append(") AND ownerId = ").append("?")
                                .append(" AND placeDeleted = 0 ORDER BY name ASC").toString();
                        final int argCount = size + 1;
                        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, argCount);
                        final int idCount = list.size();
                        // SQLite arguments start at 1: the place ids fill positions 1 to size and
                        // the owner id takes argCount, one past the last id, so with two places
                        // the ids go to 1 and 2 and the owner to 3.
                        int argIndex = 1;
                        int position = 0;
                        while (position < idCount) {
                            final Object placeId = list.get(position);
                            position++;
                            query.bindString(argIndex, (String) placeId);
                            argIndex++;
                        }
                        query.bindLong(argCount, userId);
                        // Room's flowable watches the place table and emits the query again when
                        // it changes; the query runs on the io scheduler and results arrive on the
                        // main thread.
                        final Flowable stream = RoomObservables.createFlowable(placeDao.database, false, new String[]{"place"},
                                new PlaceQueryCallable(placeDao, query, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        // PlacesConsumer receives each result together with the attached items;
                        // errors go to RxJava's default missing-error handler.
                        final PlacesConsumer placesConsumer = new PlacesConsumer(21, state, items);
                        final Consumer errorConsumer = Functions.ON_ERROR_MISSING;
                        final ObserverWrapper observerWrapper = new ObserverWrapper(placesConsumer, errorConsumer);
                        stream.subscribe(observerWrapper);
                        // Added to the view model's container, so the next clear at the start of a
                        // lookup disposes it.
                        disposeBag.add(observerWrapper);
                        // The owner's viewModelFactory field serves as the observer of the places
                        // LiveData, bound to the activity's lifecycle.
                        placeDialog.getPlaceViewModel().places.observe(context, (SwitchingChangeObserver) placeDialog.viewModelFactory);
                        break;
                    }
                    existingDialog.show();
                    break;
                }
                break;
            }
            case 7: {
                final EditTaskActivity editTaskActivity5 = this.activity;
                if (editTaskActivity5 != null) {
                    final String[] titles = new String[3];
                    final AttachmentPicker picker = editTaskActivity5.pickerHelper;
                    final EditTaskCallback pickCallback = new EditTaskCallback(editTaskActivity5, 5);
                    // The picker's callback is replaced on each click, so a chosen attachment
                    // returns to the activity through this EditTaskCallback.
                    picker.callback = pickCallback;
                    final TakePhotoAction takePhoto = new TakePhotoAction(picker, 0);
                    final PickContentAction setup = new PickContentAction(picker, pickCallback, 0);
                    final PickContentAction setup2 = new PickContentAction(picker, pickCallback, 1);
                    final Context mContext = (EditTaskActivity) picker.context;
                    // The titles follow the order of the actions given to ItemsCallback: take
                    // photo, select image, select file.
                    titles[0] = mContext.getString(R.string.take_photo);
                    titles[1] = mContext.getString(R.string.select_image);
                    titles[2] = mContext.getString(R.string.select_file);
                    final List titleList = ArrayUtils.toList(titles);
                    final MaterialDialog dismissibleDialog = new MaterialDialog(mContext, MaterialDialog.getDEFAULT_BEHAVIOR());
                    final ItemsCallback listCallback = new ItemsCallback(takePhoto, setup, setup2);
                    // A dialog that already has a list adapter gets its items replaced, which
                    // works only for a plain list adapter; otherwise a new plain list adapter with
                    // no disabled items is installed.
                    if (DialogListExtKt.getListAdapter(dismissibleDialog) != null) {
                        Log.w("MaterialDialogs", "Prefer calling updateListItems(...) over listItems(...) again.");
                        final RecyclerView.Adapter currentAdapter = DialogListExtKt.getListAdapter(dismissibleDialog);
                        if (!(currentAdapter instanceof PlainListDialogAdapter)) {
                            throw new IllegalStateException("updateListItems(...) can't be used before you've created a plain list dialog.");
                        }
                        final PlainListDialogAdapter listDialogAdapter = (PlainListDialogAdapter) currentAdapter;
                        listDialogAdapter.replaceItems(titleList, listCallback);
                    } else {
                        final PlainListDialogAdapter adapter = new PlainListDialogAdapter(dismissibleDialog, titleList, new int[0], true, listCallback);
                        DialogListExtKt.customListAdapter(dismissibleDialog, adapter, null);
                    }
                    // Only a cancel button is added; picking an entry goes through ItemsCallback.
                    dismissibleDialog.negativeButton(android.R.string.cancel, null, null);
                    dismissibleDialog.show();
                    break;
                }
                break;
            }
            case 6: {
                final EditTaskActivity editTaskActivity6 = this.activity;
                if (editTaskActivity6 != null) {
                    // A new subtask takes a default title from ContextTexts and the task's id, and
                    // is opened in an editor dialog together with the task.
                    final String defaultTitle = ContextTexts.textFor(editTaskActivity6);
                    final String id4 = editTaskActivity6.getViewModel().task.getId();
                    final SubTask subTask = new SubTask(defaultTitle, id4);
                    new SwitchHolder(editTaskActivity6, 1).show(editTaskActivity6.getViewModel().task, subTask, new Callback(7), new NoOpCallback(6));
                    break;
                }
                break;
            }
            case 5: {
                final EditTaskActivity editTaskActivity7 = this.activity;
                if (editTaskActivity7 != null) {
                    final SubTaskEditAdapter subTaskAdapter = editTaskActivity7.subTaskAdapter;
                    if (subTaskAdapter != null) {
                        // Appends an empty-titled subtask for the current task straight to the
                        // adapter; the activity's subTaskAdapter must be assigned or the click
                        // throws.
                        subTaskAdapter.addSubTask(new SubTask("", editTaskActivity7.getViewModel().task.getId()));
                        break;
                    }
                    Intrinsics.throwUninitialized("subTaskAdapter");
                    throw null;
                }
                break;
            }
            case 4: {
                final EditTaskActivity editTaskActivity8 = this.activity;
                if (editTaskActivity8 != null) {
                    // Passing null to setCategory removes the task's category.
                    editTaskActivity8.getViewModel().setCategory(null);
                    break;
                }
                break;
            }
            case 3: {
                final EditTaskActivity editTaskActivity9 = this.activity;
                if (editTaskActivity9 != null) {
                    final AddTaskViewModel value = editTaskActivity9.getViewModel();
                    // Only the task's owner, compared with the current session user, can open the
                    // category picker; for anyone else the click does nothing.
                    if (value.task.getOwnerId() == UserSession.getInstance().getCurrentUserId()) {
                        final CategoryPicker categoryPicker = new CategoryPicker(editTaskActivity9);
                        editTaskActivity9.getViewModel().task.getCategory();
                        categoryPicker.show(new EditTaskCallback(editTaskActivity9, 4));
                    }
                    break;
                }
                break;
            }
            case 2: {
                final EditTaskActivity editTaskActivity11 = this.activity;
                if (editTaskActivity11 != null) {
                    // The priority chooser gets the task's current priority, and the choice
                    // returns through EditTaskCallback id 10.
                    TaskPriority.Companion.show(editTaskActivity11, editTaskActivity11.getViewModel().task.getPriority(), new EditTaskCallback(editTaskActivity11, 10));
                    break;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs one binding pass: it reads which parts are dirty, derives the shown values from task,
     * activity and view model, writes only the views whose bits are set, then forwards changes to
     * the included date layout and executes it.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped out under the lock, so invalidations that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddTaskViewModel viewModel = this.viewModel;
        Task task = this.task;
        EditTaskActivity activity = this.activity;
        String noLabel = null;
        boolean hidden = false;
        boolean note;
        boolean notNote;
        String titleHint;
        int hasTask;
        int titleMinHeight;
        String description;
        String title;
        // Mask 0x16 covers bits 0x2, 0x4 and 0x10, but the task's own texts are read only when 0x4
        // or 0x10 is set.
        if ((dirtyFlags & 0x16L) != 0L) {
            long taskBits = dirtyFlags & 0x14L;
            if (taskBits != 0L) {
                if (task != null) {
                    description = task.getDescription();
                    title = task.getTitle();
                    note = task.isNote();
                } else {
                    description = null;
                    title = null;
                    note = false;
                }
                if (taskBits != 0L) {
                    // Sets extra dirty bits that later blocks test, with a different set for notes
                    // than for ordinary tasks.
                    dirtyFlags |= note ? 262400L : 131200L;
                }
                notNote = !note;
                // A note gets a 300-pixel minimum title height, the note hint and a hidden
                // divider; an ordinary task gets no minimum height, the title hint and a visible
                // divider.
                titleMinHeight = note ? 300 : 0;
                titleHint = nameEditText.getResources().getString(note ? R.string.note : R.string.title);
            } else {
                titleHint = null;
                description = null;
                title = null;
                notNote = false;
                note = false;
                titleMinHeight = 0;
            }
            // hasTask picks the bits that follow: with a task, 0x1000 for the category and the
            // priority-reading bits; without one, 0x800 and the bit that falls back to the
            // none_priority colour.
            if (task != null) {
                hasTask = 1;
            } else {
                hasTask = 0;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                if (hasTask != 0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                dirtyFlags |= hasTask != 0 ? 20987904L : 10493952L;
            }
        } else {
            titleHint = null;
            description = null;
            title = null;
            hasTask = 0;
            notNote = false;
            titleMinHeight = 0;
            note = false;
        }
        // The add-subtask hint follows the same note test, and falls back to the task wording when
        // no task is set.
        long hintBits = dirtyFlags & 0x14L;
        String addSubTaskHint;
        if (hintBits != 0L) {
            if (hasTask == 0) {
                note = false;
            }
            if (hintBits != 0L) {
                dirtyFlags |= note ? 1024L : 512L;
            }
            addSubTaskHint = addSubTaskText.getResources()
                    .getString(note ? R.string.add_sub_note : R.string.add_sub_task);
        } else {
            addSubTaskHint = null;
        }
        TaskPriority priority;
        boolean hasPriority;
        int priorityColor;
        if ((dirtyFlags & 0x1400000L) != 0L) {
            if (task != null) {
                priority = task.getPriority();
            } else {
                priority = null;
            }
            // hasPriority needs bit 0x400000, which the task branch sets, and a priority other
            // than NONE.
            if ((dirtyFlags & 0x400000L) != 0L && priority != TaskPriority.NONE) {
                hasPriority = true;
            } else {
                hasPriority = false;
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                // The strip colour comes from the priority's colorRes and is read only under bit
                // 0x1000000, which the task branch sets.
                int colorRes = priority != null ? priority.colorRes : 0;
                priorityColor = ContextCompat.getColor(root.getContext(), colorRes);
            } else {
                priorityColor = 0;
            }
        } else {
            priority = null;
            priorityColor = 0;
            hasPriority = false;
        }
        int hasCategory;
        Category category;
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (task != null) {
                category = task.getCategory();
            } else {
                category = null;
            }
            if (category != null) {
                hasCategory = 1;
            } else {
                hasCategory = 0;
            }
        } else {
            category = null;
            hasCategory = 0;
        }
        int backgroundColor;
        if ((dirtyFlags & 0x800000L) != 0L) {
            TaskPriorityCompanion priorityCompanion = TaskPriority.COMPANION;
            // Without a task the strip colour falls back to none_priority; with a task it is
            // replaced by the priority colour below.
            backgroundColor = ContextCompat.getColor(root.getContext(), R.color.none_priority);
        } else {
            backgroundColor = 0;
        }
        // Category flags are refreshed only when some bit of 0x16 is set, and having no task means
        // having no category.
        if ((dirtyFlags & 0x16L) != 0L) {
            if (hasTask == 0) {
                hasCategory = 0;
            }
            if ((dirtyFlags & 0x14L) != 0L) {
                if (hasCategory != 0) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                if (hasCategory != 0) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            hasCategory = 0;
        }
        long colorBits = dirtyFlags & 0x14L;
        // Example: a task whose priority isn't NONE keeps hasPriority true, takes the priority
        // colour and sets 0x100000, so the label below reads the priority's title; with no task
        // the strip is hidden and coloured none_priority.
        if (colorBits != 0L) {
            if (hasTask == 0) {
                hasPriority = false;
            }
            if (hasTask != 0) {
                backgroundColor = priorityColor;
            }
            if (colorBits != 0L) {
                if (hasPriority) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            backgroundColor = 0;
            hasPriority = false;
        }
        // Editing the category also needs the view model's task to belong to the current session
        // user, the same ownership test the category click uses.
        boolean canEditCategory = (dirtyFlags & 0x10000L) != 0L && viewModel != null
                && viewModel.task.getOwnerId() == UserSession.getInstance().getCurrentUserId();
        String priorityTitle;
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (task != null) {
                priority = task.getPriority();
            }
            int titleRes = priority != null ? priority.titleRes : 0;
            priorityTitle = root.getContext().getString(titleRes);
        } else {
            priorityTitle = null;
        }
        String categoryName;
        if ((dirtyFlags & 0x40L) != 0L) {
            if (task != null) {
                category = task.getCategory();
            }
            if (category != null) {
                categoryName = category.getName();
            } else {
                categoryName = null;
            }
        } else {
            categoryName = null;
        }
        long textBits = dirtyFlags & 0x14L;
        // textBits is a masked value and never negative, so textChanged is 1 whenever 0x4 or 0x10
        // is set and 0 otherwise.
        int textChanged = textBits < 0L ? -1 : textBits == 0L ? 0 : 1;
        String priorityLabel;
        if (textChanged != 0) {
            if (hasCategory == 0) {
                categoryName = null;
            }
            // Without a priority the priority text is set to null rather than to a title.
            priorityLabel = hasPriority ? priorityTitle : noLabel;
        } else {
            priorityLabel = null;
            categoryName = null;
        }
        long categoryBits = dirtyFlags & 0x16L;
        // When updated, the clear button shows only for a task that has a category and passes
        // canEditCategory; in every other case it is hidden.
        boolean showClearCategory = categoryBits != 0L && hasCategory != 0 ? canEditCategory : hidden;
        // Listeners are attached only on a full invalidation, such as the one the constructor
        // triggers, not on every pass.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.fab.setOnClickListener(this.saveListener);
            this.subTaskLayout.setOnClickListener(this.addSubTaskListener);
            this.subTaskDialogButton.setOnClickListener(this.subTaskDialogListener);
            this.attachmentLayout.setOnClickListener(this.attachmentListener);
            this.addPlaceButton.setOnClickListener(this.addPlaceListener);
            this.addThingButton.setOnClickListener(this.addThingListener);
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, this.descriptionListener, null, null);
            this.priorityLayout.setOnClickListener(this.priorityClickListener);
            this.categoryLayout.setOnClickListener(this.categoryClickListener);
            this.clearCategoryButton.setOnClickListener(this.clearCategoryListener);
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, this.titleListener, null, null);
        }
        // All task-derived views are rewritten together, and the task is pushed into the included
        // date binding, which is marked dirty and asked to rebind.
        if (textChanged != 0) {
            this.addSubTaskText.setHint(addSubTaskHint);
            TextViewBindingAdapter.setText(this.descriptionEdit, description);
            DbUtil.setVisible(this.dividerView, notNote);
            TextViewBindingAdapter.setText(this.priorityText, priorityLabel);
            TextViewBindingAdapter.setText(this.categoryText, categoryName);
            this.nameEditText.setHint(titleHint);
            this.nameEditText.setMinHeight(titleMinHeight);
            TextViewBindingAdapter.setText(this.nameEditText, title);
            // Each such pass gives the priority strip a new ColorDrawable.
            this.priorityColorView.setBackground(new ColorDrawable(backgroundColor));
            DbUtil.setVisible(this.priorityColorView, hasPriority);
            EditTaskDateBindingImpl dateBinding = (EditTaskDateBindingImpl) this.dateLayout;
            dateBinding.task = task;
            synchronized (dateBinding) {
                dateBinding.dirtyFlags |= 2L;
            }
            dateBinding.notifyPropertyChanged(24);
            dateBinding.requestRebind();
        }
        if (categoryBits != 0L) {
            DbUtil.setVisible(this.clearCategoryButton, showClearCategory);
        }
        // The activity reaches the date binding on bit 0x8 or 0x10 and the view model on 0x2 or
        // 0x10, so a full invalidation refreshes both.
        if ((dirtyFlags & 0x18L) != 0L) {
            EditTaskDateBindingImpl dateBinding = (EditTaskDateBindingImpl) this.dateLayout;
            dateBinding.activity = activity;
            synchronized (dateBinding) {
                dateBinding.dirtyFlags |= 4L;
            }
            dateBinding.notifyPropertyChanged(5);
            dateBinding.requestRebind();
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            EditTaskDateBindingImpl dateBinding = (EditTaskDateBindingImpl) this.dateLayout;
            dateBinding.viewModel = viewModel;
            synchronized (dateBinding) {
                dateBinding.dirtyFlags |= 1L;
            }
            dateBinding.notifyPropertyChanged(15);
            dateBinding.requestRebind();
        }
        // The date layout's pending bindings run at the end of every pass, so its changes are
        // applied now rather than left for later.
        this.dateLayout.executePendingBindings();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included date layout has
     * pending bindings of its own.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.dateLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks a full refresh with 0x10, invalidates the included date layout too, and schedules a
     * rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.dateLayout.invalidateAll();
        this.requestRebind();
    }

    /**
     * Only a change to field 0 of the object in local slot 0 marks bit 1 and returns true; any
     * other change is ignored and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            EditTaskDateBinding dateBinding = (EditTaskDateBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
