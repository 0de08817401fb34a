/*
 * Holds the add/edit task screen's state around one working Task that every editing method changes
 * and then republishes through taskLiveData. loadArguments either loads a stored task by id or
 * sets up the blank task from creation extras. It also subscribes to the task's subtasks, places,
 * things and category, and hands each result to a consumer object built with this model and an
 * index. applyTaskArguments and setCategory later change the same Task in place. Every
 * subscription the model opens is added to disposables, which onCleared disposes. All repositories
 * come from the AppLocator component, which must be ready before the model is built.
 */
package com.zalranix.takewith;

import io.reactivex.internal.functions.Functions;
import androidx.lifecycle.ViewModel;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Maybe;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;
import android.os.Bundle;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.Date;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

public final class AddTaskViewModel extends ViewModel {
    public final boolean usesRecurrenceRules;
    public final SpeechController recognizerManager;
    /**
     * Collects every subscription opened here, including those from loadArguments, saveSubTasks
     * and loadThings.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final SyncPreferences preferenceManager;
    public final SettingsStore userSettingsRepository;
    public final TaskRepository taskRepository;
    public final PlaceRepository placeRepository;
    public final ThingRepository thingRepository;
    public final CategoryRepository2 categoryRepository;
    public final TaskRecurrenceHelper recurrenceUtils;
    public final MutableLiveData taskLiveData = new MutableLiveData();
    /**
     * Working copy that the screen edits; it starts as a Task built from an empty string.
     */
    public Task task = new Task("");
    public final MutableLiveData placeLiveData = new MutableLiveData();
    public final MutableLiveData thingsLiveData = new MutableLiveData();
    public final MutableLiveData subTasksData = new MutableLiveData();
    public final MutableLiveData categoriesLiveData = new MutableLiveData();
    public final MutableLiveData errorLiveData = new MutableLiveData();
    public int pendingCount;
    /**
     * Set as soon as loadArguments runs, even when the bundle is null.
     */
    public boolean isInitialized;
    /**
     * Starts true; loadArguments clears it only when a taskId extra is present.
     */
    public boolean isNewTask;
    public final int defaultCategoryPref;
    public final PermissionUtils reminderRepository;
    /** The signed-in user; only the owner may edit a place or thing attached to the task. */
    public final int userId = UserSession.getApp().getCurrentUserId();
    /** The signed-in user, handed to the paid feature check when a task is saved. */
    public final com.zalranix.takewith.datasource.db.table.User user = UserSession.getApp().getCurrentUser();

    public AddTaskViewModel() {
        // No setting names a default project; new tasks start in the inbox, id 0.
        defaultCategoryPref = 0;
        this.isNewTask = true;
        // Each dependency comes from a provider on the shared component; each cast assumes the
        // provider yields that type.
        AppComponent component = AppLocator.getComponent();
        this.preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        this.recognizerManager = (SpeechController) component.recognizerManagerProvider.get();
        this.userSettingsRepository = (SettingsStore) component.fileSyncerProvider.get();
        this.taskRepository = (TaskRepository) component.taskRepositoryProvider.get();
        component.fileSourceProvider.get();
        this.placeRepository = (PlaceRepository) component.placeRepositoryProvider.get();
        this.thingRepository = (ThingRepository) component.thingRepositoryProvider.get();
        this.categoryRepository = (CategoryRepository2) component.categoryRepositoryProvider.get();
        this.recurrenceUtils = (TaskRecurrenceHelper) component.recurrenceUtilsProvider.get();
        this.reminderRepository = (PermissionUtils) component.permissionUtilsProvider.get();
        boolean isWithRRule;
        isWithRRule = this.preferenceManager.is24HourFormat();
        this.usesRecurrenceRules = isWithRRule;
    }

    public final SpeechController getRecognizerManager() {
        return this.recognizerManager;
    }

    /** Reads the extras the edit screen was opened with (see loadArguments). */
    public final void init(Bundle arguments) {
        loadArguments(arguments);
    }

    /** Takes the dates, reminders and recurrence the date chooser returned (see applyTaskArguments). */
    public final void handleResult(Bundle bundle) {
        applyTaskArguments(bundle);
    }

    /** True the first time bubbleId is asked for, false after (see clearPreferenceFlag). */
    public final boolean shouldShowBubble(int bubbleId) {
        return clearPreferenceFlag(bubbleId);
    }

    public final TaskRepository getTaskRepository() {
        return this.taskRepository;
    }

    /**
     * A null bundle only marks the model initialized. With a taskId, the stored task and its
     * snooze are fetched and nothing else here runs. Otherwise the blank task is filled from
     * creation extras and published. Observers then start for its subtasks, places and things, and
     * for its category unless it is in the inbox.
     */
    public final void loadArguments(final Bundle arguments) {
        this.isInitialized = true;
        if (arguments != null) {
            if (arguments.containsKey("taskId")) {
                final String id = arguments.getString("taskId", "");
                final Maybe taskFlow = this.getTaskRepository().getTaskWithSnooze(id);

                final TaskResultConsumer taskConsumer = new TaskResultConsumer(this, 0);
                // A failed lookup has no handler here: Functions.ON_ERROR_MISSING passes it to
                // RxJavaPlugins as OnErrorNotImplementedException.
                final CallbackObserver resultConsumer = new CallbackObserver(1, taskConsumer, Functions.ON_ERROR_MISSING);
                taskFlow.subscribe(resultConsumer);

                this.disposables.add(resultConsumer);
                // The early return skips every creation extra, so an edited task keeps its stored
                // values.
                this.isNewTask = false;
                return;
            }
            // New-task path: the stored task count is read once and passed to ResultConsumer2 with
            // index 0.
            final Single taskCount = this.getTaskRepository().getTaskCount();

            final ResultConsumer2 countConsumer = new ResultConsumer2(this, 0);
            final CallbackObserver consumer = new CallbackObserver(1, countConsumer, Functions.ON_ERROR_MISSING);
            taskCount.subscribe(consumer);

            this.disposables.add(consumer);
            if (arguments.containsKey("startDateInMillis")) {
                final long startDate = arguments.getLong("startDateInMillis");
                Date millis;
                // A value of 0 or below means no start date; for example, 0 clears the date
                // instead of setting it to the epoch.
                if (startDate > 0L) {
                    millis = DateUtils.normalizeDate(new Date(startDate));
                } else {
                    millis = null;
                }
                this.task.setStartDate(millis);
                final Task task = this.task;

                // Recurrence rules are recomputed from the task right after its start date
                // changes.
                List recurrenceRules = TaskRecurrenceHelper.buildRules(task);
                task.setRecurrenceRules(recurrenceRules);
            }
            if (arguments.containsKey("categoryId")) {
                // A missing value falls back to "0", the inbox id that the category check below
                // compares against.
                this.task.setCategoryId(arguments.getString("categoryId", "0"));
            }
            if (arguments.containsKey("isNote")) {
                this.task.setNote(arguments.getBoolean("isNote"));
            }
            if (arguments.containsKey("taskPriority")) {
                this.task.setPriority(TaskPriority.fromCode2(arguments.getInt("taskPriority")));
            }
            // The snapshot is taken after dates, category, note flag and priority are set, but
            // before the shared title, so the old copy holds every extra except that title.
            this.task.setOldTask(this.task.clone());
            if (arguments.containsKey("sharedText")) {
                this.task.setTitle((String) arguments.getString("sharedText", ""));
            }
            // Published before any of the observers below is subscribed.
            this.taskLiveData.setValue(this.task);
            final String id2 = this.task.getId();

            // Subtasks, places and things are observed as Flowables keyed on the task id; they
            // keep emitting until the model is cleared.
            final Flowable subTasksWithState =
                    this.getTaskRepository().getSubTasksWithState(id2, null);

            final ResultConsumer2 resultConsumer2 = new ResultConsumer2(this, 1);
            final ObserverWrapper observerWrapper = new ObserverWrapper(resultConsumer2, Functions.ON_ERROR_MISSING);
            subTasksWithState.subscribe(observerWrapper);

            this.disposables.add(observerWrapper);
            final String id3 = this.task.getId();

            final Flowable observePlacesForTask = this.placeRepository.observePlacesForTask(id3);
            final TaskResultConsumer placeConsumer = new TaskResultConsumer(this, 1);
            final ObserverWrapper taskResultConsumer = new ObserverWrapper(placeConsumer, Functions.ON_ERROR_MISSING);
            observePlacesForTask.subscribe(taskResultConsumer);

            this.disposables.add(taskResultConsumer);
            this.loadThings(this.task.getId());
            String categoryId = this.task.getCategoryId();
            // A category id equal to "0" means the inbox and needs no lookup; any other id is
            // fetched once. The check uses Intrinsics.areEqual, so a null id is compared without
            // throwing and also triggers a lookup.
            String defaultCategoryId = String.valueOf(0);
            if (!Intrinsics.areEqual(categoryId, defaultCategoryId)) {
                String categoryId2 = this.task.getCategoryId();
                final Maybe categoryById = this.categoryRepository.getCategoryById(categoryId2);
                final CategoryResultConsumer listManager = new
                        CategoryResultConsumer(this, 0);
                final CallbackObserver tvCounts = new
                        CallbackObserver(1, listManager, Functions.ON_ERROR_MISSING);
                categoryById.subscribe(tvCounts);
                this.disposables.add(tvCounts);
            }
        }
    }

    /**
     * Runs the repository work built from taskList on the io scheduler and, on completion, calls
     * action on the main thread through CallbackAction.
     */
    public final void saveSubTasks(List taskList, Function0 action) {

        try {
            final TaskRepository taskRepository = this.getTaskRepository();
            final Completable resultAdapter0 = new ResultAdapter(new
                    NotifyCallable(0, taskRepository, taskList), 0).subscribeOn(Schedulers.io());

            final Scheduler mainScheduler = AndroidSchedulers.mainThread();
            final CallbackAction singleObserverAdapter = new CallbackAction(action, 1);
            final CallbackObserver consumer = new CallbackObserver(singleObserverAdapter);
            try {
                // This follows RxJava's own subscribe contract. A NullPointerException passes
                // straight through and a fatal error is rethrown by throwIfFatal. Any other
                // failure is reported to RxJavaPlugins and then thrown as a NullPointerException
                // whose cause is that failure.
                resultAdapter0.observeOn(mainScheduler).subscribe(consumer);
            } catch (NullPointerException ex2) {
                throw ex2;
            } catch (Throwable rethrowUnchecked) {
                Exceptions.throwIfFatal(rethrowUnchecked);
                RxJavaPlugins.onError(rethrowUnchecked);

                NullPointerException ex = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                throw ex.initCause(rethrowUnchecked);
            }
            // Added only after subscribe returns, so a subscribe that throws leaves nothing in
            // disposables.
            this.disposables.add(consumer);
        } catch (Throwable rethrowUnchecked) {
            throw sneakyRethrow(rethrowUnchecked);
        }
    }

    /**
     * Reading the flag and dismissing it happen in one call, so each id answers true once. Only a
     * true result writes the preference.
     */
    public final boolean clearPreferenceFlag(int bubbleId) {
        final boolean shown;
        shown = this.preferenceManager.isFirstBubbleView(bubbleId);
        if (shown) {
            this.preferenceManager.dismissFirstBubbleView(bubbleId);
        }
        return shown;
    }

    /**
     * Room re-runs this query whenever the thing or task_thing table changes, because both names
     * are passed as the tables to watch. Work runs on the io scheduler and results arrive on the
     * main thread.
     */
    public final void loadThings(final String taskId) {

        final ThingDao thingDao = this.thingRepository.thingDao;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM thing INNER JOIN task_thing ON task_thing.thingId = thing.thingId AND taskThingDeleted = 0 WHERE task_thing.taskId = ? ORDER BY name ASC", 1);
        // Position 1 binds the single ? placeholder, matching the argument count of 1 given to
        // acquire.
        query.bindString(1, taskId);
        final Flowable thingsForTask = RoomObservables.createFlowable(thingDao.database, false,
                        new String[]{"thing", "task_thing"}, new ThingQueryCallable(thingDao, query, 3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final CategoryResultConsumer categoryResultConsumer = new CategoryResultConsumer(this, 1);
        final ObserverWrapper observerWrapper = new ObserverWrapper(categoryResultConsumer, Functions.ON_ERROR_MISSING);
        thingsForTask.subscribe(observerWrapper);

        this.disposables.add(observerWrapper);
    }

    /**
     * A null category, or one with a null id, puts the task in the inbox with id "0". The category
     * object is still stored as given, null included, and the task is then republished.
     */
    public final void setCategory(Category category) {
        String id;
        final Task task = this.task;
        if (category != null) {
            id = category.getId();
            if (id == null) {
                id = String.valueOf(0);
            }
        } else {
            id = String.valueOf(0);
        }
        task.setCategoryId(id);
        this.task.setCategory(category);
        this.taskLiveData.setValue(this.task);
    }

    /**
     * Missing long keys read as 0 and so clear a date; for example, a bundle without
     * endDateInMillis sets endDate to null. A missing reminder list becomes an empty list, so old
     * reminders are replaced rather than kept.
     */
    public final void applyTaskArguments(Bundle bundle) {
        if (bundle != null) {
            long startMillis = bundle.getLong("startDateInMillis");
            long endMillis = bundle.getLong("endDateInMillis");
            final List reminderOffsets = bundle.getParcelableArrayList("reminderOffsetsList");
            boolean hasDuration = bundle.getBoolean("hasDuration", false);
            boolean allStartDateDay = bundle.getBoolean("allStartDateDay", false);
            boolean allEndDateDay = bundle.getBoolean("allEdnDateDay", false);
            int recurrenceType = bundle.getInt("recurrenceType", 0);
            String recurrenceRule = bundle.getString("recurrenceRule");
            final Task task = this.task;

            Date date;
            if (startMillis > 0L) {
                date = new Date(startMillis);
            } else {
                date = null;
            }
            task.setStartDate(date);
            final Task task2 = this.task;

            Date date2;
            if (endMillis > 0L) {
                date2 = new Date(endMillis);
            } else {
                date2 = null;
            }
            task2.setEndDate(date2);
            final Task task3 = this.task;

            List rr;
            if (reminderOffsets == null) {
                rr = EmptyList.INSTANCE;
            }
            else {
                rr = reminderOffsets;
            }
            task3.setReminders(rr);
            this.task.setHasDuration(hasDuration);
            this.task.setAllStartDateDay(allStartDateDay);
            this.task.setAllEndDateDay(allEndDateDay);
            this.task.setRecurrenceType(RecurrenceType.Companion.repeatFromValue(recurrenceType));
            this.task.setRecurrenceRule(recurrenceRule);
            // Any snooze is dropped whenever new dates are applied.
            this.task.setSnoozeDate(null);
            Task task4 = this.task;

            // Recomputed only after every other field from the bundle has been set.
            List recurrenceRules = TaskRecurrenceHelper.buildRules(task4);
            task4.setRecurrenceRules(recurrenceRules);
            this.taskLiveData.setValue(this.task);
        }
    }

    @Override
    public final void onCleared() {
        // After this, CompositeDisposable disposes anything added later at once, so late callbacks
        // cannot keep subscriptions alive.
        this.disposables.dispose();
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
