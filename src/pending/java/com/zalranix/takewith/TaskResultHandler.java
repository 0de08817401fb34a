/*
 * Routes a Play services Task completion to one of five handlers selected by kind; the types of
 * the three stored objects depend on that kind. Kind 0 delivers a location or a localized
 * no-location message. Kinds 1 and 2 pass the current user to onSignedIn on success or report
 * failure text. Kind 3 runs an action on success. Any other kind feeds a continuation and settles
 * a TaskCompletionSource with its result or exception.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import kotlin.jvm.functions.Function0;

public final class TaskResultHandler implements OnCompleteListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskResultHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                LocationCallback locationCallback = (LocationCallback) this.first;
                LocationCallback locationCallback2 = (LocationCallback) this.second;
                LocationHelper contextHolder = (LocationHelper) this.third;
                Intrinsics.f(task, "task");
                // Reads the result only after checking success, so a failed task with no stored result
                // does not throw here.
                Location location = task.isSuccessful() ? (Location) task.getResult() : null;
                // A successful task with a null location also takes the error path. In that case
                // getException returns null, and that null is what is passed to Logger.error.
                if (task.isSuccessful() && location != null) {
                    locationCallback.invoke(location);
                    return;
                }
                Exception exception = task.getException();
                Logger.error(exception, "getLastLocation error");
                String string = contextHolder.context.getString(R.string.no_location_detected);
                Intrinsics.e(string, "getString(...)");
                locationCallback2.invoke(string);
                return;
            case 1:
                AuthRequest authRequest = (AuthRequest) this.first;
                Context context = authRequest.context;
                ErrorCallback errorCallback = (ErrorCallback) this.second;
                ErrorCallback errorCallback2 = (ErrorCallback) this.third;
                Intrinsics.f(task, "task");
                if (!task.isSuccessful()) {
                    Throwable throwable = task.getException();
                    if (throwable != null) {
                        throwable.printStackTrace();
                        // An invalid-user error maps to the user_not_found message. Any other
                        // failure becomes the error string, a space and the exception message, so
                        // "E" and "timeout" give "E timeout".
                        if (throwable instanceof FirebaseAuthInvalidUserException) {
                            errorCallback2.invoke(context.getString(R.string.user_not_found));
                            return;
                        } else {
                            errorCallback2.invoke(context.getString(R.string.error) + " " + throwable.getMessage());
                            return;
                        }
                    }
                    // A failed task that carries no exception calls neither callback.
                    return;
                } else {
                    // On success, the second and third objects are handed on to onSignedIn as its
                    // two callbacks.
                    authRequest.onSignedIn(authRequest.auth.currentUser, errorCallback, errorCallback2);
                    return;
                }
            case 2:
                AuthRequest authRequest2 = (AuthRequest) this.first;
                StringCallback stringCallback = (StringCallback) this.second;
                StringCallback stringCallback2 = (StringCallback) this.third;
                Intrinsics.f(task, "task");
                if (!task.isSuccessful()) {
                    Throwable throwable2 = task.getException();
                    if (throwable2 != null) {
                        throwable2.printStackTrace();
                        // Unlike kind 1, every failure here uses the generic error text; there is
                        // no user_not_found case.
                        stringCallback2.invoke(authRequest2.context.getString(R.string.error) + " " + throwable2.getMessage());
                        return;
                    }
                    return;
                } else {
                    authRequest2.onSignedIn(authRequest2.auth.currentUser, stringCallback, stringCallback2);
                    return;
                }
            case 3:
                Function0 runnableAction = (Function0) this.first;
                ErrorCallback errorCallback3 = (ErrorCallback) this.second;
                AuthRequest authRequest3 = (AuthRequest) this.third;
                Intrinsics.f(task, "task");
                if (!task.isSuccessful()) {
                    Throwable throwable3 = task.getException();
                    if (throwable3 != null) {
                        throwable3.printStackTrace();
                        errorCallback3.invoke(authRequest3.context.getString(R.string.error) + " " + throwable3.getMessage());
                        return;
                    }
                    return;
                }
                // The action runs only on success. A failure with an exception instead goes to the
                // error callback, and a failure without one does nothing.
                runnableAction.invoke();
                return;
            default:
                TaskCompletion taskCompletion = (TaskCompletion) this.first;
                Continuation continuation = (Continuation) this.second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.third;
                Object result = null;
                // Throws NullPointerException right here when taskCompletion is null, before the
                // continuation runs.
                taskCompletion.getClass();
                try {
                    // The continuation receives taskCompletion, not the completed task passed to
                    // onComplete.
                    result = continuation.then(taskCompletion);
                } catch (RuntimeExecutionException e) {
                    // Unwraps the cause so the source fails with the underlying Exception. A null
                    // or non-Exception cause, such as an Error, fails it with the wrapper instead.
                    if (e.getCause() instanceof Exception) {
                        taskCompletionSource.setException((Exception) e.getCause());
                        return;
                    } else {
                        taskCompletionSource.setException(e);
                        return;
                    }
                } catch (Exception e2) {
                    taskCompletionSource.setException(e2);
                    return;
                }
                // When the source is already complete, setResult is skipped, because setting a
                // second outcome on a TaskCompletionSource throws.
                if (taskCompletionSource.getTask().isComplete()) {
                    return;
                }
                taskCompletionSource.setResult(result);
                return;
        }
    }
}
