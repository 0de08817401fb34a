/*
 * Adapts many callback types to a Play services success listener and an RxJava consumer. The kind
 * chosen at construction fixes how target is cast and called when a value arrives. Both entry
 * points take the same path, so a value from a Task or from an Rx stream reaches the target the
 * same way. Kinds 0 to 11 call an invoke method on a callback type; any other kind completes
 * target as a TaskCompletionSource with the value.
 */
package com.zalranix.takewith;

import androidx.credentials.playservices.HiddenActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import kotlin.jvm.functions.Function1;
import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

public final class SuccessCallbackAdapter implements OnSuccessListener, io.reactivex.functions.Consumer {

    /**
     * Fixes the type target must have; nothing checks the match at construction, so a wrong
     * pairing shows up only as a ClassCastException when a value arrives.
     */
    public final int kind;
    public final Object target;

    /**
     * Takes target before kind, and stores target without checking it.
     */
    public SuccessCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // As an Rx consumer it hands each value on the same way as a task success.
    @Override
    public final void accept(Object obj) {
        onSuccess(obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // The static reads below only make sure the activity classes are initialized.
        switch (kind) {
            case 0:
                ((Function1) target).invoke(obj);
                return;
            // Kinds 1 to 4 behave the same; so do 8 and 9, and 10 and 11.
            case 1: {
                ResultHandler callback = (ResultHandler) target;
                int code = HiddenActivity.c;
                callback.invoke(obj);
                return;
            }
            case 2: {
                ResultHandler callback = (ResultHandler) target;
                int code = HiddenActivity.c;
                callback.invoke(obj);
                return;
            }
            case 3: {
                ResultHandler callback = (ResultHandler) target;
                int code = HiddenActivity.c;
                callback.invoke(obj);
                return;
            }
            case 4: {
                ResultHandler callback = (ResultHandler) target;
                int code = HiddenActivity.c;
                callback.invoke(obj);
                return;
            }
            case 5:
                ((Callback) target).invoke(obj);
                return;
            case 6:
                ((ActionCallback3) target).invoke(obj);
                return;
            case 7: {
                PlaceLocationCallback placeLocationCallback = (PlaceLocationCallback) target;
                int code = PlacePickerActivity.p;
                placeLocationCallback.invoke(obj);
                return;
            }
            case 8:
                ((AuthResultHandler) target).invoke(obj);
                return;
            case 9:
                ((AuthResultHandler) target).invoke(obj);
                return;
            case 10:
                ((TaskActionLambda) target).invoke(obj);
                return;
            case 11:
                ((TaskActionLambda) target).invoke(obj);
                return;
            // Any kind outside 0 to 11, negative ones included, treats target as a
            // TaskCompletionSource; setResult throws if that task has already completed.
            default:
                ((TaskCompletionSource) target).setResult(obj);
                return;
        }
    }
}
