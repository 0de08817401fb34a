/*
 * Shows one task, with its sub-tasks, files, places and things, over a dimmed window. On first
 * creation it reads the task id and optional relation date from the intent. It then builds a
 * one-row query that joins the task with its category, snooze time and done state for that day,
 * and streams the mapped result into TaskInfoViewModel on the main thread. The view then binds to
 * that view model and observes its task data, sub-tasks, places and things, handing each to a
 * callback. Sub-tasks sit in a drag-and-drop list whose drag is cancelled in onPause and whose
 * manager is released in onDestroy.
 */
package com.zalranix.takewith.ui.activity;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.ViewModelLazy;
import androidx.room.RoomSQLiteQuery;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

import com.zalranix.takewith.ActionListener;
import com.zalranix.takewith.BaseActivity2;
import com.zalranix.takewith.CallbackObserver;
import com.zalranix.takewith.CheckedChangeListener;
import com.zalranix.takewith.ObserverWrapper;
import androidx.core.content.ContextCompat;
import com.zalranix.takewith.DateConverter;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.DialogAction;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.zalranix.takewith.DragDropPolicy;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.zalranix.takewith.SettingsStore;
import com.zalranix.takewith.FilesAdapter;
import com.zalranix.takewith.ItemAdapter;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.MappingFunction;
import com.zalranix.takewith.Observer3;
import androidx.appcompat.widget.PopupMenu;
import com.zalranix.takewith.R;
import com.zalranix.takewith.RecurrenceType2;
import com.zalranix.takewith.RoomObservables;
import com.zalranix.takewith.SpacingDecoration;
import com.zalranix.takewith.SubTaskEditAdapter;
import com.zalranix.takewith.TaskDao;
import com.zalranix.takewith.TaskInfoBinding;
import com.zalranix.takewith.TaskInfoCallback;
import com.zalranix.takewith.ActivityViewModelProvider;
import com.zalranix.takewith.TaskInfoViewModel;
import com.zalranix.takewith.TaskLoader;
import com.zalranix.takewith.TaskQueryCallable;
import com.zalranix.takewith.TaskRepository;
import com.zalranix.takewith.ToastUtils;
import com.zalranix.takewith.ViewModelAction;
import com.zalranix.takewith.ViewModelConsumer;
import com.zalranix.takewith.ViewModelErrorConsumer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import com.zalranix.takewith.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Reflection;
import kotlin.LazyKt;
import kotlin.Lazy;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

public final class TaskInfoActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Opens the task; relationDate is the day the task is looked at (its done state is read for
     * that day), or null for today.
     */
    public static android.content.Intent newIntent(android.content.Context context, String taskId, Date relationDate) {
        android.content.Intent intent = new android.content.Intent(context, TaskInfoActivity.class);
        intent.putExtra("taskId", taskId);
        if (relationDate != null) {
            // Stored as epoch milliseconds. When no date is given the extra is absent, and
            // onCreate reads it back as 0, which it treats as null.
            intent.putExtra("relationDate", relationDate.getTime());
        }
        return intent;
    }
    public final ViewModelLazy viewModel;
    public final Lazy binding;

    public RecyclerViewDragDropManager dragDropManager;
    public SubTaskEditAdapter subTaskAdapter;
    public RecyclerView.Adapter subTaskWrappedAdapter;
    public FilesAdapter filesAdapter;
    public ItemAdapter placeAdapter;
    public ItemAdapter thingAdapter;

    public TaskInfoActivity() {
        viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TaskInfoViewModel.class),
            new ActivityViewModelProvider(this, 1),
            new ActivityViewModelProvider(this, 0),
            new ActivityViewModelProvider(this, 2)
        );
        binding = LazyKt.lazy(new DialogAction(this, 6));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The loaded flag lives on the view model, so the query subscribes only once per view
        // model, and a recreated activity, for example after rotation, reuses the running stream.
        if (!getViewModel().loaded) {
            TaskInfoViewModel taskInfoViewModel = getViewModel();
            BaseBundle extras = getIntent().getExtras();
            CompositeDisposable disposables = taskInfoViewModel.disposables;
            // Set before the extras are checked, so a launch without extras or a task id is not
            // retried on recreation.
            taskInfoViewModel.loaded = true;
            if (extras != null) {
                String taskId = extras.getString("taskId");
                long relationTime = extras.getLong("relationDate");
                taskInfoViewModel.relationDate =
                    relationTime > 0L ? DateUtils.normalizeDate(new Date(relationTime)) : null;
                if (taskId != null) {
                    TaskRepository repository = taskInfoViewModel.getRepository();
                    Date relationDate = taskInfoViewModel.relationDate;
                    TaskLoader localSource = repository.taskLoader;
                    Date date;
                    // Without a relation date, the query uses today at 00:00:00.000, built by
                    // zeroing the hour, minute, second and millisecond of the current calendar, so
                    // it can equal a stored day timestamp.
                    if (relationDate == null) {
                        date = DateUtils.dateWith(
                            DateUtils.calendarWith(Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
                            Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
                    } else {
                        date = relationDate;
                    }
                    TaskDao taskDao = localSource.getDatabase();
                    // Done state is joined for tasks with recurrence type 0 at any date, and for
                    // repeating tasks only for the row whose stateDateTimestamp equals the given
                    // day; LIMIT 1 keeps one row for the id.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT task.*, category.*, done_state.*, task_snooze.taskSnoozeTimestamp FROM task LEFT OUTER JOIN category ON category.categoryId = task.catId AND categoryDeleted = 0 LEFT OUTER JOIN task_snooze ON (task_snooze.snoozeTaskId = task.id) LEFT OUTER JOIN done_state ON (done_state.taskId = task.id AND done_state.doneSubTaskId = '' AND (recurrenceTypeId = 0 OR (stateDateTimestamp = ? AND recurrenceTypeId <> 0)) AND doneStateDeleted = 0) WHERE id = ? LIMIT 1", 2);
                    // The two bind calls follow the order of the placeholders: index 1 is the day
                    // timestamp and index 2 is the task id. A null timestamp is bound as SQL NULL,
                    // which equals nothing, so a repeating task then gets no done state.
                    Long timestamp = DateConverter.toTimestamp(date);
                    if (timestamp == null) {
                        query.bindNull(1);
                    } else {
                        query.bindLong(1, timestamp);
                    }
                    query.bindString(2, taskId);
                    // subscribeOn runs the query on the io scheduler, off the main thread, with
                    // the listed table names passed along with the DAO's database.
                    Flowable source = RoomObservables.createFlowable(taskDao.database, true,
                        new String[]{"reminder", "recurrence_rule", "file", "task", "category", "task_snooze",
                            "done_state"}, new TaskQueryCallable(taskDao, query, 1))
                        .subscribeOn(Schedulers.io());
                    // The mapper receives the relation date as given, possibly null, not the today
                    // date used in the query.
                    MappingFunction mapper = new MappingFunction(25, localSource, relationDate);
                    // observeOn hands each mapped row to the view model's consumers on the main
                    // thread.
                    Flowable flowable = source.map(mapper)
                        .observeOn(AndroidSchedulers.mainThread());
                    ViewModelConsumer onNext = new ViewModelConsumer(taskInfoViewModel, 0);
                    ViewModelErrorConsumer onError = new ViewModelErrorConsumer(taskInfoViewModel, 0);
                    ObserverWrapper subscriber = new ObserverWrapper(onNext, onError);
                    flowable.subscribe(subscriber);
                    // The subscription is kept in the view model's CompositeDisposable, which ties
                    // it to the view model rather than to this activity instance.
                    disposables.add(subscriber);
                    Completable pendingWork = taskInfoViewModel.getRepository().pendingWork();
                    ViewModelAction onComplete = new ViewModelAction(taskInfoViewModel, 0);
                    Consumer errorConsumer = Functions.ON_ERROR_MISSING;
                    // Completion of the repository's pending work is reported to the view model
                    // through ViewModelAction; errors go to RxJava's default consumer for a
                    // missing error handler.
                    CallbackObserver observer = new CallbackObserver(1, onComplete, errorConsumer);
                    pendingWork.subscribe(observer);
                    disposables.add(observer);
                }
            }
        }

        // Binding setup runs on every creation, after the load check, so a recreated activity
        // binds to the same view model.
        getBinding().setActivity(this);
        getBinding().setViewModel(getViewModel());

        Window window = getWindow();
        @ColorInt int transparentColor =
            ContextCompat.getColor(this, R.color.blackTransparent);
        window.setBackgroundDrawable(new ColorDrawable(transparentColor));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        subTaskAdapter = new SubTaskEditAdapter(
            false,
            new TaskInfoCallback(this, 6),
            new TaskInfoCallback(this, 7),
            new DialogAction(this, 7),
            new TaskInfoCallback(this, 8));

        SettingsStore storageAccessor = getViewModel().storageManager;

        filesAdapter = new FilesAdapter(
            this,
            false,
            storageAccessor,
            new TaskInfoCallback(this, 9),
            null);

        placeAdapter = new ItemAdapter(false, null, null);
        thingAdapter = new ItemAdapter(false, null, null);

        getBinding().scrollView.setNestedScrollingEnabled(false);

        // dragdrop
        dragDropManager = new RecyclerViewDragDropManager();
        // A drag starts either on a move gesture or on a long press.
        dragDropManager.setInitiateOnMove(true);
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setDraggingItemShadowDrawable(
            DragDropPolicy.getShadowDrawable(this));

        // The list gets the wrapped adapter, not subTaskAdapter itself, so the manager can reorder
        // items during a drag; onDestroy releases this wrapper.
        subTaskWrappedAdapter = dragDropManager.createWrappedAdapter(subTaskAdapter);

        SimpleItemAnimator animator = new DraggableItemAnimator();
        // With change animations off, an updated item is rebound in place instead of being
        // cross-faded.
        animator.setSupportsChangeAnimations(false);

        getBinding().subTasksRecyclerView.setAdapter(subTaskWrappedAdapter);
        getBinding().subTasksRecyclerView.setItemAnimator(animator);
        getBinding().subTasksRecyclerView.setHasFixedSize(false);

        // Attaching happens after the wrapped adapter and the animator are set on the list.
        dragDropManager.attachRecyclerView(getBinding().subTasksRecyclerView);

        getBinding().filesRecyclerView.addItemDecoration(
            new SpacingDecoration(
                DateUtils.dpToPx(3)), -1);
        getBinding().filesRecyclerView.setAdapter(filesAdapter);
        getBinding().placeRecyclerView.setAdapter(placeAdapter);
        getBinding().thingRecyclerView.setAdapter(thingAdapter);

        getBinding().doneSwitch.setOnCheckedChangeListener(
            new CheckedChangeListener(this, 1));
        getBinding().expandableLayout.setOnExpansionUpdateListener(new ActionListener(this));

        ToastUtils.register(this, new TaskInfoCallback(this, 0));

        // With this activity as the owner, each observer gets updates only while the activity is
        // started and is removed when it is destroyed.
        getViewModel().taskData.observe(this, new Observer3(new TaskInfoCallback(this, 1), 4));
        getViewModel().subTasks.observe(this, new Observer3(new TaskInfoCallback(this, 2), 4));
        getViewModel().places.observe(this, new Observer3(new TaskInfoCallback(this, 3), 4));
        getViewModel().things.observe(this, new Observer3(new TaskInfoCallback(this, 4), 4));
    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy: the manager is released, the list lets go of its
        // animator and wrapped adapter, and releaseAll frees the wrapper chain.
        dragDropManager.release();

        getBinding().subTasksRecyclerView.setItemAnimator(null);
        getBinding().subTasksRecyclerView.setAdapter(null);
        WrapperAdapterUtils.releaseAll(subTaskWrappedAdapter);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancelling any drag in progress keeps it from carrying on while the screen is paused.
        subTaskAdapter.clearNewItemPosition();
        dragDropManager.cancelDrag();

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.log("onStop");
    }

    public static final int DEFAULT_VALUE = 0;

    public TaskInfoBinding getBinding() {
        return (TaskInfoBinding) binding.getValue();
    }

    public TaskInfoViewModel getViewModel() {
        return (TaskInfoViewModel) viewModel.getValue();
    }

    public void showContextMenu(View view) {
        subTaskAdapter.clearNewItemPosition();

        PopupMenu menuBuilder = new PopupMenu(this, view);
        menuBuilder.inflate(R.menu.popup_menu_task_info);
        // The finalize entry is shown only when the view model's task repeats; if the menu has no
        // such item, findItem returns null and nothing is changed.
        MenuItem menuItem = menuBuilder.getMenu().findItem(R.id.finalize);
        if (menuItem != null) {
            menuItem.setVisible(getViewModel().task.getRecurrenceType()
                != RecurrenceType2.DOES_NOT_REPEAT);
        }
        // The same ActionListener type handles both this menu's clicks and the expandable layout's
        // expansion updates.
        menuBuilder.setOnMenuItemClickListener(new ActionListener(this));
        menuBuilder.show();
    }
}
