package com.zalranix.takewith;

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

public final class TaskMenuListener implements SlideListener, MenuItemClickListener {
    public final TaskInfoActivity activity;

    public TaskMenuListener(TaskInfoActivity taskInfoActivity) {
        this.activity = taskInfoActivity;
    }

    @Override
    public void onSlide(float f) {
        TaskInfoActivity taskInfoActivity = this.activity;
        int i = TaskInfoActivity.DEFAULT_VALUE;
        taskInfoActivity.getBinding().expandIcon.setRotation(f * 180);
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
                    int i2 = isNote ? R.string.convert_to_task : R.string.convert_to_note;
                    DismissibleDialog dialog = new DismissibleDialog(taskInfoActivity);
                    DismissibleDialog.setMessage$default(dialog, i2, null, null, 6);
                    DismissibleDialog.setPositiveButton$default(dialog, R.string.yes, null, new ActionCallback3(convertAction, 12), 2);
                    DismissibleDialog.setNegativeButton$default(dialog, R.string.no, null, 6);
                    dialog.show();
                }
                return;
            }
            case R.id.delete:
                new SwitchHolder(taskInfoActivity, 0).confirmDelete$takeWith_fullGpRelease(taskInfoActivity.getViewModel().task, new DialogAction(taskInfoActivity, 3), null);
                return;
            case R.id.duplicate:
                if (RangeUtils.isFeatureEnabled(taskInfoActivity, Feature.TASKS_NOTES, taskInfoActivity.getViewModel().settings)) {
                    TaskInfoViewModel viewModel = taskInfoActivity.getViewModel();
                    TaskInfoCallback callback = new TaskInfoCallback(taskInfoActivity, 5);
                    DisposableBag disposables = viewModel.disposables;
                    TaskRepository repository = viewModel.getRepository();
                    String id = viewModel.task.getId();
                    RepositoryCallable callable = new RepositoryCallable(5, repository, id);
                    AsyncSource source = new CallableSource(callable, 1).runOn(SchedulerPool.background);
                    ExecutionScheduler mainScheduler = MainScheduler.get();
                    ResultConsumer consumer = new ResultConsumer(callback, 29);
                    JsonHelper errorHandler = DefaultCallbacks.errorHandler;
                    ResultObserver observer = new ResultObserver(consumer, errorHandler);
                    try {
                        source.subscribeActual(new ScheduledObserver(observer, mainScheduler, 0));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        CompletableTask.throwIfFatal(e);
                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                        failure.initCause(e);
                        throw failure;
                    }
                    disposables.add(observer);
                }
                return;
            case R.id.finalize: {
                TaskInfoViewModel viewModel = taskInfoActivity.getViewModel();
                DialogAction finalizeAction = new DialogAction(taskInfoActivity, 2);
                DisposableBag disposables = viewModel.disposables;
                TaskRepository repository = viewModel.getRepository();
                Task task = viewModel.task;
                task.setOldTask(task.clone());
                // end every recurrence as of now
                Iterator<RecurrenceRule> iterator = task.getRecurrenceRules().iterator();
                while (iterator.hasNext()) {
                    iterator.next().setRepeatEnd(new Date());
                }
                CompletableTask completable = repository.saveTask(task);
                ActionObserver actionObserver = new ActionObserver(finalizeAction, 9);
                Disposable disposable = new Disposable(actionObserver);
                completable.subscribe(disposable);
                disposables.add(disposable);
                return;
            }
            case R.id.send: {
                TaskInfoViewModel viewModel = taskInfoActivity.getViewModel();
                List list = (List) viewModel.subTasks.getValue();
                String title = list != null && !list.isEmpty() ? StringHelper.concat(viewModel.task.getTitle(), ":") : viewModel.task.getTitle();
                StringBuilder builder = new StringBuilder(StringHelper.concat(title, " \n\n"));
                if (list != null) {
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
                Intent chooser = Intent.createChooser(intent, taskInfoActivity.getResources().getText(R.string.send));
                taskInfoActivity.startActivity(chooser);
                return;
            }
            default:
                return;
        }
    }
}
