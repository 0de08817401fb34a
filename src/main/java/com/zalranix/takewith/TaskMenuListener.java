/*
 * Handles two kinds of UI input for a TaskInfoActivity: a slide callback that rotates the
 * activity's image as a panel slides, and menu clicks that convert, delete, duplicate, finalize or
 * share the view model's current task. Each branch reads its task, settings and repository from
 * the activity's view model at the moment of the click. The duplicate and finalize branches put
 * their subscriptions into the view model's CompositeDisposable, so disposing it stops their
 * callbacks. The convert and delete branches do not change data themselves; they pass a
 * DialogAction to a confirmation step.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Intent;
import android.view.MenuItem;

import com.zalranix.takewith.datasource.db.table.RecurrenceRule;
import com.zalranix.takewith.datasource.db.table.SubTask;
import com.zalranix.takewith.datasource.db.table.SubTaskKt;
import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.ui.activity.TaskInfoActivity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class TaskMenuListener implements SlideListener, MenuItemClickListener {
    public final TaskInfoActivity activity;

    public TaskMenuListener(TaskInfoActivity taskInfoActivity) {
        this.activity = taskInfoActivity;
    }

    @Override
    public void onSlide(float f) {
        TaskInfoActivity taskInfoActivity = this.activity;
        int i = TaskInfoActivity.DEFAULT_VALUE;
        // The slide fraction maps linearly to degrees: 0 leaves the image upright, 0.5 turns it 90
        // degrees and 1 turns it 180.
        taskInfoActivity.getBinding().imageView.setRotation(f * 180);
    }

    @Override
    public void onMenuItemClick(MenuItem menuItem) {
        final TaskInfoActivity taskInfoActivity = this.activity;
        int i = TaskInfoActivity.DEFAULT_VALUE;
        switch (menuItem.getItemId()) {
            case R.id.convert: {
                final IntentFactory intentFactory = IntentFactory.typeTwo;
                boolean isNote = taskInfoActivity.getViewModel().task.isNote();
                DialogAction convertAction = new DialogAction(taskInfoActivity, 1);
                synchronized (intentFactory) {
                    // The prompt offers the opposite kind: a note offers conversion to a task, and
                    // a task offers conversion to a note.
                    int i2 = isNote ? R.string.convert_to_task : R.string.convert_to_note;
                    MaterialDialog dialog = new MaterialDialog(taskInfoActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.message(i2, null, null);
                    // Only the yes button carries an action, and that action is the converting
                    // DialogAction (kind 1) wrapped in ActionCallback3.
                    dialog.positiveButton(R.string.yes, null, (kotlin.jvm.functions.Function1) new ActionCallback3(convertAction, 12));
                    dialog.negativeButton(R.string.no, null, null);
                    dialog.show();
                }
                return;
            }
            case R.id.delete:
                // Deletion goes through SwitchHolder.confirmDelete, which receives the task and a
                // DialogAction of kind 3; this branch removes nothing directly.
                new SwitchHolder(taskInfoActivity, 0).confirmDelete(taskInfoActivity.getViewModel().task, new DialogAction(taskInfoActivity, 3), null);
                return;
            case R.id.duplicate:
                // When the TASKS_NOTES feature is not enabled for the current settings,
                // duplication is skipped without any message.
                if (RangeUtils.isFeatureEnabled(taskInfoActivity, Feature.TASKS_NOTES, taskInfoActivity.getViewModel().settings)) {
                    TaskInfoViewModel viewModel = taskInfoActivity.getViewModel();
                    TaskInfoCallback callback = new TaskInfoCallback(taskInfoActivity, 5);
                    CompositeDisposable disposables = viewModel.disposables;
                    TaskRepository repository = viewModel.getRepository();
                    String id = viewModel.task.getId();
                    RepositoryCallable callable = new RepositoryCallable(5, repository, id);
                    // The repository call runs on the IO scheduler and its result arrives on the
                    // main thread, where SuccessCallback passes it to the activity's
                    // TaskInfoCallback (kind 5).
                    Single source = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    SuccessCallback consumer = new SuccessCallback(callback, 29);
                    // There is no dedicated error handler here, so a failure takes RxJava's
                    // default missing-error path and never reaches the activity.
                    io.reactivex.functions.Consumer errorHandler = Functions.ON_ERROR_MISSING;
                    CallbackObserver observer = new CallbackObserver(1, consumer, errorHandler);
                    // This manual subscribe follows RxJava's subscribe contract: a
                    // NullPointerException passes through, fatal errors are rethrown, and any
                    // other throwable is wrapped in a NullPointerException with the original as
                    // its cause.
                    try {
                        source.observeOn(mainScheduler).subscribe(observer);
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                        failure.initCause(e);
                        throw failure;
                    }
                    // The observer is added only after a successful subscribe, so the view model's
                    // disposables can cancel a duplicate that is still in flight.
                    disposables.add(observer);
                }
                return;
            case R.id.finalize: {
                TaskInfoViewModel viewModel = taskInfoActivity.getViewModel();
                DialogAction finalizeAction = new DialogAction(taskInfoActivity, 2);
                CompositeDisposable disposables = viewModel.disposables;
                TaskRepository repository = viewModel.getRepository();
                Task task = viewModel.task;
                // A clone is stored as the old task before any rule is changed, so it still holds
                // the original repeat ends.
                task.setOldTask(task.clone());
                // end every recurrence as of now
                Iterator<RecurrenceRule> iterator = task.getRecurrenceRules().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setRepeatEnd(new Date());
                }
                Completable completable = repository.saveTask(task);
                CallbackAction actionObserver = new CallbackAction(finalizeAction, 9);
                CallbackObserver disposable = new CallbackObserver(actionObserver);
                // When the save completes, CallbackAction (kind 9) runs the finalizing
                // DialogAction (kind 2); the disposable goes into the view model's set so it can
                // be cancelled with the rest.
                completable.subscribe(disposable);
                disposables.add(disposable);
                return;
            }
            case R.id.send: {
                TaskInfoViewModel viewModel = taskInfoActivity.getViewModel();
                List list = (List) viewModel.subTasks.getValue();
                // The title is followed by a colon only when there are subtasks to list after it.
                String title = list != null && !list.isEmpty() ? viewModel.task.getTitle() + ":" : viewModel.task.getTitle();
                // Example: a task titled Shop with subtasks Milk and Eggs gives Shop: plus a space
                // and two line breaks, then each subtask title ending in a line break; with no
                // subtasks the text is Shop plus the space and two line breaks.
                StringBuilder builder = new StringBuilder(title + " \n\n");
                if (list != null) {
                    // Subtasks appear in the order that getSortedList returns for its false flag,
                    // not in the stored LiveData order.
                    Iterable sortedList = SubTaskKt.getSortedList(list, false);
                    if (sortedList != null) {
                        for (SubTask subTask : (Iterable<SubTask>) sortedList) {
                            if (subTask.isDone()) {
                                builder.append("" + subTask.getTitle() + "\n");
                                continue;
                            }
                            builder.append("" + subTask.getTitle() + "\n");
                        }
                    }
                }
                String text = builder.toString();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                // A chooser titled with the send string lets the user pick any app that accepts
                // plain-text SEND intents.
                Intent chooser = Intent.createChooser(intent, taskInfoActivity.getResources().getText(R.string.send));
                taskInfoActivity.startActivity(chooser);
                return;
            }
            // Any other menu item is ignored.
            default:
                return;
        }
    }
}
