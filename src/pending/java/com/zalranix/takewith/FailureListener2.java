/*
 * Routes the failure of a Play services Task to one of three targets, chosen by kind: a
 * TaskErrorHandler, a PlacePickerActivity or a TaskCompletionSource.
 */
package com.zalranix.takewith;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

public final class FailureListener2 implements OnFailureListener {
    public final int kind;
    public final Object target;

    public FailureListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                TaskErrorHandler taskErrorHandler = (TaskErrorHandler) this.target;
                Intrinsics.checkParameterNotNull(exc, "");
                taskErrorHandler.onError(exc);
                return;
            case 1:
                PlacePickerActivity placePickerActivity = (PlacePickerActivity) this.target;
                int i = PlacePickerActivity.p;
                Intrinsics.checkParameterNotNull(placePickerActivity, "");
                Intrinsics.checkParameterNotNull(exc, "");
                // The exception is checked for null but is not passed on; the activity only runs
                // u.
                placePickerActivity.u();
                return;
            default:
                ((TaskCompletionSource) this.target).setException(exc);
                return;
        }
    }
}
