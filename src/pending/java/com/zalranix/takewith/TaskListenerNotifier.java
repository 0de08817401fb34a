package com.zalranix.takewith;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * ResultConsumer that delivers a task outcome to one of four listener kinds, picked by the type
 * given at construction: 0 for success, 1 for failure, 2 for complete, and any other value for
 * canceled. Each branch registers the task with TaskTracker.shared before calling the listener.
 * obj must be the listener kind matching the type, or its cast throws ClassCastException.
 */
public final class TaskListenerNotifier implements ResultConsumer {
    public final int type;
    public final TaskCompletion task;

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                OnSuccessListener onSuccessListener = (OnSuccessListener) obj;
                TaskOutcome outcome = (TaskOutcome) obj2;
                TaskTracker.shared.register(this.task);
                // The success listener receives the TaskOutcome itself.
                onSuccessListener.onSuccess(outcome);
                return;
            case 1:
                OnFailureListener onFailureListener = (OnFailureListener) obj;
                TaskOutcome failureOutcome = (TaskOutcome) obj2;
                TaskCompletion task = this.task;
                TaskTracker.shared.register(task);
                // The failure listener receives only the outcome's exception field.
                onFailureListener.onFailure(failureOutcome.exception);
                return;
            case 2:
                final OnCompleteListener onCompleteListener = (OnCompleteListener) obj;
                TaskOutcome completeOutcome = (TaskOutcome) obj2;
                final TaskCompletion completeTask = this.task;
                TaskTracker.shared.register(completeTask);
                // The complete listener receives the TaskCompletion, not the outcome.
                onCompleteListener.onComplete(completeTask);
                return;
            default:
                OnCanceledListener onCanceledListener = (OnCanceledListener) obj;
                TaskOutcome canceledOutcome = (TaskOutcome) obj2;
                final TaskCompletion task2 = this.task;
                TaskTracker.shared.register(task2);
                // The canceled listener takes no argument, so the outcome goes unused.
                onCanceledListener.onCanceled();
                return;
        }
    }

    public TaskListenerNotifier(TaskCompletion task, int i) {
        this.type = i;
        this.task = task;
    }
}
