/*
 * Handles results for AddTaskViewModel in one of two roles picked by kind. Kind 0 takes a loaded
 * task, publishes it, subscribes to its subtasks and places, then calls loadThings. Any other kind
 * pushes a places list into placeLiveData. The kind-0 role creates a kind-1 instance itself to
 * receive the places stream.
 */
package com.zalranix.takewith;

import io.reactivex.internal.functions.Functions;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import com.zalranix.takewith.datasource.db.table.Task;

import java.util.List;
import io.reactivex.disposables.CompositeDisposable;

public final class TaskResultConsumer implements Consumer {

    /**
     * 0 selects the task role; any other value selects the places-list role.
     */
    public final int kind;
    public final AddTaskViewModel viewModel;

    public TaskResultConsumer(AddTaskViewModel viewModel, int i) {
        super();
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                Task task = (Task) obj;
                Intrinsics.checkParameterNotNull(task, "result");
                AddTaskViewModel joinOverviewViewModel = this.viewModel;
                joinOverviewViewModel.task = task;
                // The clone is stored on the task as its old copy before the task is published, so
                // observers receive a task that already carries its snapshot.
                task.setOldTask(task.clone());
                joinOverviewViewModel.taskLiveData.setValue(task);
                String id = task.getId();
                CompositeDisposable compositeDisposable = joinOverviewViewModel.disposables;
                Flowable observeTask = joinOverviewViewModel.getTaskRepository().getSubTasksWithState(id, null);
                ResultConsumer2 resultConsumer2 = new ResultConsumer2(joinOverviewViewModel, 1);
                ObserverWrapper taskObserver = new ObserverWrapper(resultConsumer2,
                        Functions.ON_ERROR_MISSING);
                // Each subscription is added to the view model's CompositeDisposable, so disposing
                // that composite cancels both streams; errors go to Functions.ON_ERROR_MISSING.
                observeTask.subscribe(taskObserver);
                compositeDisposable.add(taskObserver);
                String id2 = task.getId();
                PlaceRepository placeRepository = joinOverviewViewModel.placeRepository;
                // A null placeRepository throws through throwUninitialized after the subtask
                // subscription is already registered, and loadThings is then skipped.
                if (placeRepository != null) {
                    Flowable observablePlacesForTask = placeRepository.
                            observePlacesForTask(id2);
                    TaskResultConsumer taskResultConsumer = new TaskResultConsumer(
                            joinOverviewViewModel, 1);
                    ObserverWrapper placesObserver = new ObserverWrapper(taskResultConsumer,
                            Functions.ON_ERROR_MISSING);
                    observablePlacesForTask.subscribe(placesObserver);
                    compositeDisposable.add(placesObserver);
                    joinOverviewViewModel.loadThings(task.getId());
                    return;
                }
                Intrinsics.throwUninitialized("placeRepository");
                throw null;
            }
            default: {
                // Any non-zero kind expects a List here and replaces placeLiveData's value with
                // it.
                List list = (List) obj;
                Intrinsics.checkParameterNotNull(list, "result");
                this.viewModel.placeLiveData.setValue(list);
                return;
            }

        }
    }

}
