/*
 * Packs ten different one-argument callbacks into one Function1 class. kind picks the branch in
 * invoke, and first and second hold the two captured values, whose real types depend on kind. Most
 * branches are dialog confirm handlers: they take the MaterialDialog, read or update a view model,
 * and start RxJava work whose disposable goes into that view model's CompositeDisposable. The
 * remaining branches forward a login token, a file id or a downloaded file to a callback, or fill
 * in a change action's user name from a cache. invoke returns Unit, except in the last branch,
 * which returns the action it was given.
 */
package com.zalranix.takewith;

import io.reactivex.internal.functions.Functions;
import java.util.concurrent.Executors;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.Reminder;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Thing;
import com.zalranix.takewith.datasource.db.table.UserFile;
import com.zalranix.takewith.model.LoginRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class TaskActionLambda implements Function1 {
    /**
     * Selects the branch that invoke takes: 0 to 8 each pick a case, and any other value takes the
     * user-name branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Fixes kind at 4 to match case 4's casts: first is the callback run after saving, and second
     * is the holder that supplies the sub-task view model.
     */
    public TaskActionLambda(SubTask task, Function0 actionCallback, SwitchHolder switchHolder) {
        this.kind = 4;
        this.first = actionCallback;
        this.second = switchHolder;
    }

    public TaskActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Same as the general constructor, for kinds whose first value is a Function1 callback.
     */
    public TaskActionLambda(int kind, Function1 callback, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = callback;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            int kind = this.kind;
            Object first = this.first;
            switch (kind) {
                // Confirm handler for the reminder dialog: builds a Reminder from the view model's
                // selections and hands it to the callback held in first.
                case 0:
                    Function1 function1 = (Function1) first;
                    PlaceFragment placeFragment = (PlaceFragment) this.second;
                    MaterialDialog newDialog = (MaterialDialog) argument;
                    Intrinsics.checkNotNullParameter(newDialog, "it");
                    ReminderViewModel reminderViewModel = placeFragment.getReminderViewModel();
                    OffsetTypeConverter offsetTypeConverter;
                    // unitIndex 0 to 3 maps to minute, hour, day and week; any other index falls
                    // back to minutes.
                    switch (reminderViewModel.unitIndex) {
                        case 0:
                            offsetTypeConverter = OffsetTypeConverter.MINUTE;
                            break;
                        case 1:
                            offsetTypeConverter = OffsetTypeConverter.HOUR;
                            break;
                        case 2:
                            offsetTypeConverter = OffsetTypeConverter.DAY;
                            break;
                        case 3:
                            offsetTypeConverter = OffsetTypeConverter.WEEK;
                            break;
                        default:
                            OffsetTypeConverter.Companion.getClass();
                            offsetTypeConverter = OffsetTypeConverter.MINUTE;
                            break;
                    }
                    // directionIndex and anchorIndex pick the type: (0,0) is before start, (0,1)
                    // before end, (1,0) after start and (1,1) after end; any other pair, for
                    // example (2,0), gives NONE.
                    ReminderType reminderType = (reminderViewModel.directionIndex != 0 || reminderViewModel.anchorIndex != 0) ? (reminderViewModel.directionIndex != 0 || reminderViewModel.anchorIndex != 1) ? (reminderViewModel.directionIndex != 1 || reminderViewModel.anchorIndex != 0) ? (reminderViewModel.directionIndex != 1 || reminderViewModel.anchorIndex != 1) ? ReminderType.NONE : ReminderType.AFTER_END : ReminderType.AFTER_START : ReminderType.BEFORE_END : ReminderType.BEFORE_START;
                    String taskId = reminderViewModel.taskId;
                    // An unset taskId throws instead of producing a reminder with no task.
                    if (taskId != null) {
                        Reminder reminder = new Reminder(taskId, reminderType, offsetTypeConverter, reminderViewModel.offset);
                        Reminder existingReminder = reminderViewModel.reminder;
                        // Copying the existing reminder's id carries its identity over to the new
                        // object when editing.
                        if (existingReminder != null) {
                            reminder.setId(existingReminder.getId());
                        }
                        function1.invoke(reminder);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("taskId");
                        throw null;
                    }
                    break;
                // Confirm handler for a category dialog: the owner runs a repository action on the
                // category itself, while any other user goes through userRepository.removeUser.
                case 1:
                    CategoryEditor categoryEditor = (CategoryEditor) first;
                    Function0 categoryEditListener = (Function0) this.second;
                    MaterialDialog dialog = (MaterialDialog) argument;
                    Intrinsics.checkNotNullParameter(dialog, "it");
                    CategoryDeleteViewModel categoryEditViewModel = (CategoryDeleteViewModel) ((Lazy) categoryEditor.viewModel).getValue();
                    // Built from the dialog and the listener in second, and used as the completion
                    // callback for whichever path runs below.
                    SaveTaskRunnable saveTaskRunnable = new SaveTaskRunnable(2, dialog, categoryEditListener);
                    ActionCallback3 actionCallback3 = new ActionCallback3(categoryEditor, 15);
                    CompositeDisposable compositeDisposable = categoryEditViewModel.disposables;
                    int userId = categoryEditViewModel.userId;
                    Category category = categoryEditViewModel.category;
                    if (category == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("category");
                        throw null;
                    }
                    int ownerId = category.getOwnerId();
                    // Ownership decides the path: when the view model's userId equals the
                    // category's ownerId the repository action runs, otherwise the removal request
                    // is sent.
                    if (userId == ownerId) {
                        CategoryRepository2 categoryRepository2 = categoryEditViewModel.categoryRepository;
                        if (categoryRepository2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("categoryRepository");
                            throw null;
                        }
                        Category category2 = categoryEditViewModel.category;
                        if (category2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("category");
                            throw null;
                        }
                        CategoryRepositoryAction categoryAction = new CategoryRepositoryAction(category2, categoryRepository2, 3);
                        // The repository action runs on the io scheduler and its completion is
                        // observed on the main thread, so the dialog callback can touch views.
                        Completable completable = new ResultAdapter(categoryAction, 0).subscribeOn(Schedulers.io());
                        Scheduler scheduler = AndroidSchedulers.mainThread();
                        DialogResultAction dialogResultAction = new DialogResultAction(saveTaskRunnable, 0);
                        CallbackObserver observer = new CallbackObserver(dialogResultAction);
                        try {
                            completable.observeOn(scheduler).subscribe(observer);
                        } catch (NullPointerException e) {
                            throw e;
                        } catch (Throwable th) {
                            Exceptions.throwIfFatal(th);
                            RxJavaPlugins.onError(th);
                            NullPointerException nullPointerException = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                            nullPointerException.initCause(th);
                            throw nullPointerException;
                        }
                        // Adding the observer lets the view model dispose of the pending work.
                        compositeDisposable.add(observer);
                    } else {
                        UserRepository userRepository = categoryEditViewModel.userRepository;
                        if (userRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userRepository");
                            throw null;
                        }
                        Category category3 = categoryEditViewModel.category;
                        if (category3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("category");
                            throw null;
                        }
                        String id = category3.getId();
                        Category category4 = categoryEditViewModel.category;
                        if (category4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("category");
                            throw null;
                        }
                        // No subscribeOn or observeOn is applied here, so threading depends on the
                        // Single that removeUser returns.
                        SingleSource categorySingle = userRepository.removeUser(userId, id, category4.getName());
                        MultiCallback pairConsumer = new MultiCallback(8, saveTaskRunnable, actionCallback3);
                        // With the missing-error consumer, a failure is not handled in this class
                        // and ends up at RxJavaPlugins.
                        io.reactivex.functions.Consumer coroutineContext2 = Functions.ON_ERROR_MISSING;
                        CallbackObserver observer2 = new CallbackObserver(1, pairConsumer, coroutineContext2);
                        categorySingle.subscribe(observer2);
                        compositeDisposable.add(observer2);
                    }
                    break;
                // Confirm handler for the task dialog: runs a repository action on the view
                // model's task off the main thread, then reports through a SaveTaskRunnable built
                // from the callback and the dialog.
                case 2:
                    SwitchHolder switchHolder = (SwitchHolder) first;
                    Function0 actionCallback = (Function0) this.second;
                    MaterialDialog dialog2 = (MaterialDialog) argument;
                    Intrinsics.checkNotNullParameter(dialog2, "it");
                    // The Lazy creates the view model on first access, and later calls reuse that
                    // same instance.
                    TaskViewModel taskViewModel = (TaskViewModel) switchHolder.lazyTaskViewModel.getValue();
                    SaveTaskRunnable saveTaskRunnable2 = new SaveTaskRunnable(actionCallback, dialog2);
                    CompositeDisposable compositeDisposable2 = taskViewModel.disposables;
                    TaskRepository taskRepository = taskViewModel.taskRepository;
                    if (taskRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                        throw null;
                    }
                    Task task = taskViewModel.task;
                    if (task == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("task");
                        throw null;
                    }
                    Completable completable2 = new ResultAdapter(new DeferredAction(1, taskRepository, task), 0).subscribeOn(Schedulers.io());
                    Scheduler scheduler2 = AndroidSchedulers.mainThread();
                    DialogResultAction dialogResultAction2 = new DialogResultAction(saveTaskRunnable2, 1);
                    CallbackObserver observer3 = new CallbackObserver(dialogResultAction2);
                    try {
                        completable2.observeOn(scheduler2).subscribe(observer3);
                    } catch (NullPointerException e2) {
                        throw e2;
                    } catch (Throwable th2) {
                        Exceptions.throwIfFatal(th2);
                        RxJavaPlugins.onError(th2);
                        NullPointerException nullPointerException2 = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                        nullPointerException2.initCause(th2);
                        throw nullPointerException2;
                    }
                    compositeDisposable2.add(observer3);
                    break;
                // Confirm handler for the sub-task text dialog: turns the input into one or more
                // sub-tasks, saves them all, and passes the edited task to the callback held in
                // first.
                case 3:
                    SwitchHolder switchHolder2 = (SwitchHolder) this.second;
                    Function1 function12 = (Function1) first;
                    MaterialDialog dialog3 = (MaterialDialog) argument;
                    Intrinsics.checkNotNullParameter(dialog3, "it");
                    SubTaskViewModel subTaskViewModel = switchHolder2.getSubTaskViewModel();
                    String text = DialogInputExtKt.getInputField(dialog3).getText().toString();
                    Intrinsics.checkNotNullParameter(text, "text");
                    ArrayList list = subTaskViewModel.tasks;
                    // The shared list is cleared on every confirm, so a repeated confirm does not
                    // save earlier entries again.
                    list.clear();
                    // Without line splitting, the whole text, newlines included, becomes the title
                    // of the current task.
                    if (!subTaskViewModel.splitLines) {
                        subTaskViewModel.getTask().setTitle(text);
                        list.add(subTaskViewModel.getTask());
                    } else {
                        Date time = Calendar.getInstance().getTime();
                        Intrinsics.checkNotNullExpressionValue(time, "getTime(...)");
                        // For example, "Milk\n\nEggs" yields lines at index 0, 1 and 2; the empty
                        // line at index 1 is skipped but still counted, so Eggs is created with
                        // index 2.
                        Iterator it = StringsKt.split(text, new String[]{"\n"}, false, 0).iterator();
                        int index = 0;
                        while (it.hasNext()) {
                            Object next = it.next();
                            int nextIndex = index + 1;
                            // Index overflow guard: past Integer.MAX_VALUE lines the counter would
                            // wrap to a negative value.
                            if (index < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                            String line = (String) next;
                            if (line.length() > 0) {
                                // When editing an existing task, the first line renames it instead
                                // of creating a new sub-task; if that first line is empty, the
                                // existing task is not added to the list.
                                if (!subTaskViewModel.getTask().isNew() && index == 0) {
                                    subTaskViewModel.getTask().setTitle(line);
                                    list.add(subTaskViewModel.getTask());
                                } else {
                                    Task parentTask = subTaskViewModel.parentTask;
                                    if (parentTask == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("parentTask");
                                        throw null;
                                    }
                                    String parentId = parentTask.getId();
                                    SubTask subTask = new SubTask(line, parentId);
                                    // All sub-tasks share one base time taken before the loop and
                                    // differ only by the index passed to offsetDate.
                                    subTask.setCreateDate(DateUtils.offsetDate(time, index));
                                    list.add(subTask);
                                }
                            }
                            index = nextIndex;
                        }
                    }
                    SubTaskViewModel subTaskViewModel2 = switchHolder2.getSubTaskViewModel();
                    TaskRepository taskRepository2 = subTaskViewModel2.taskRepository;
                    if (taskRepository2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                        throw null;
                    }
                    // The save subscription is kept only so it can be disposed; its outcome is not
                    // observed, and the callback below runs without waiting for it.
                    subTaskViewModel2.disposables.add(taskRepository2.saveSubTasks(subTaskViewModel2.tasks).subscribe());
                    function12.invoke(switchHolder2.getSubTaskViewModel().getTask());
                    break;
                // Confirm handler that saves the current sub-task in the background and calls the
                // no-argument callback right away.
                case 4:
                    Function0 actionCallback2 = (Function0) first;
                    SwitchHolder switchHolder3 = (SwitchHolder) this.second;
                    MaterialDialog dialog4 = (MaterialDialog) argument;
                    Intrinsics.checkNotNullParameter(dialog4, "it");
                    SubTaskViewModel subTaskViewModel3 = switchHolder3.getSubTaskViewModel();
                    TaskRepository taskRepository3 = subTaskViewModel3.taskRepository;
                    if (taskRepository3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("taskRepository");
                        throw null;
                    }
                    subTaskViewModel3.disposables.add(taskRepository3.saveSubTask(subTaskViewModel3.getTask()).subscribe());
                    actionCallback2.invoke();
                    break;
                // Confirm handler for the thing dialog: copies the input into the thing's name,
                // saves it on the io scheduler, and passes the same thing to the callback without
                // waiting for the save.
                case 5:
                    ThingDialog thingDialog = (ThingDialog) this.second;
                    Function1 function13 = (Function1) first;
                    MaterialDialog dialog5 = (MaterialDialog) argument;
                    Intrinsics.checkNotNullParameter(dialog5, "it");
                    ThingViewModel thingViewModel = thingDialog.getThingViewModel();
                    String name = DialogInputExtKt.getInputField(dialog5).getText().toString();
                    Intrinsics.checkNotNullParameter(name, "name");
                    thingViewModel.getThing().setName(name);
                    ThingViewModel thingViewModel2 = thingDialog.getThingViewModel();
                    CompositeDisposable compositeDisposable3 = thingViewModel2.disposables;
                    ThingRepository thingRepository = thingViewModel2.repository;
                    if (thingRepository == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("thingRepository");
                        throw null;
                    }
                    Thing thing = thingViewModel2.getThing();
                    // Executors.callable adapts the save task to a Callable that returns null,
                    // which is what the Completable wrapper takes.
                    Completable completable3 = new ResultAdapter(Executors.callable(new ThingSaveTask(thing, thingRepository)), 0).subscribeOn(Schedulers.io());
                    Scheduler scheduler3 = AndroidSchedulers.mainThread();
                    Completable observedCompletable = completable3.observeOn(scheduler3);
                    compositeDisposable3.add(observedCompletable.subscribe());
                    function13.invoke(thingDialog.getThingViewModel().getThing());
                    break;
                // Login step that receives the FCM token as the argument and pairs it with the
                // auth token held in first.
                case 6:
                    String authToken = (String) first;
                    ProjectSetupViewModel projectSetupViewModel = (ProjectSetupViewModel) this.second;
                    String fcmToken = (String) argument;
                    Intrinsics.checkNotNullParameter(fcmToken, "fcmToken");
                    LoginRequest loginRequest = new LoginRequest(authToken, fcmToken);
                    CompositeDisposable compositeDisposable4 = projectSetupViewModel.disposables;
                    ServiceBundle authorizationManager = projectSetupViewModel.sessionRepository;
                    if (authorizationManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("authorizationManager");
                        throw null;
                    }
                    // The request runs on io and the first map runs there too; results then move
                    // to the main thread before the session mapping and the consumer run.
                    Single loginSingle = authorizationManager.repository.login(loginRequest).subscribeOn(Schedulers.io());
                    Single observedSingle = loginSingle.map(new DispatchUpdatesListener(authorizationManager, 8)).observeOn(AndroidSchedulers.mainThread());
                    SessionConsumer sessionConsumer = new SessionConsumer(authorizationManager, 1);
                    SingleSource sessionSingle = observedSingle.map(sessionConsumer);
                    LoginResultConsumer loginResultConsumer = new LoginResultConsumer(projectSetupViewModel, 4);
                    // A failed request reaches the same consumer, which reports it as an error.
                    io.reactivex.functions.Consumer errorConsumer = loginResultConsumer;
                    CallbackObserver observer4 = new CallbackObserver(1, loginResultConsumer, errorConsumer);
                    sessionSingle.subscribe(observer4);
                    compositeDisposable4.add(observer4);
                    break;
                // Passes the id of the UserFile held in second to the callback held in first.
                case 7:
                    FileDeleteAction fileIdCallback = (FileDeleteAction) first;
                    fileIdCallback.invoke(((UserFile) this.second).getId());
                    break;
                // Download success handler: logs the target file and passes the file, not the
                // snapshot argument, to the callback.
                case 8:
                    File file = (File) this.second;
                    Function1 function14 = (Function1) first;
                    DownloadSnapshot snapshot = (DownloadSnapshot) argument;
                    Logger.debug("On success. Uri: " + file);
                    function14.invoke(file);
                    break;
                // Fills in the change action's first user name, caches names by user id in the
                // shared map, and returns the action.
                default:
                    TaskSyncAdapter taskSyncAdapter = (TaskSyncAdapter) first;
                    HashMap userNameCache = (HashMap) this.second;
                    ChangeAction changeAction = (ChangeAction) argument;
                    Intrinsics.checkNotNullParameter(changeAction, "it");
                    int userId1 = changeAction.getUserId1();
                    taskSyncAdapter.getClass();
                    String userName = "";
                    String cachedName;
                    // User id 0 maps to an empty name with no lookup; for other ids, a cache miss
                    // returns null.
                    if (userId1 != 0) {
                        cachedName = (String) userNameCache.get(userId1);
                    } else {
                        cachedName = "";
                    }
                    // On a miss, the name comes from the preferences store, and a null result is
                    // stored as an empty string so that id is not looked up again; for example, id
                    // 7 with no stored name caches 7 mapped to an empty string.
                    if (cachedName == null) {
                        String loadedName = taskSyncAdapter.preferencesStore.getUserName(userId1);
                        if (loadedName != null) {
                            userName = loadedName;
                        }
                        userNameCache.put(userId1, userName);
                        cachedName = userName;
                    }
                    changeAction.setUserName1(cachedName);
                    return changeAction;
            }
            return Unit.INSTANCE;
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
