/*
 * Bundles several callbacks in one class, and each callback reads the single target field cast to
 * the type it expects. The object must therefore be built with a target that matches the interface
 * it is used through, or the call fails with ClassCastException. The two-argument accept sends a
 * request over a binder, g forwards an event, then maps a token task to caller.D, and the
 * one-argument accept loads a Widget into a view model.
 */
package com.zalranix.takewith;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalranix.takewith.datasource.db.table.Widget;

public final class WidgetSettingsObserver implements c50, em, ck2, Continuation, io.reactivex.functions.Consumer {
    public Object target;



    public WidgetSettingsObserver(Object object) {
        this.target = object;
    }

    @Override
    public void accept(Object object, Object object2) {
        try {
            fm client = (sy3) object;
            TaskCompletionSource source = (TaskCompletionSource) object2;
            zaa service = (iy3) client.getService();
            oa3 request = (oa3) this.target;
            // zaa's own parcel helpers are protected, so the call is made through its binder: the
            // interface token, the request, then a one-way transaction 1.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.asBinder().getInterfaceDescriptor());
            zac.zad(parcel, request);
            // The finally block recycles the parcel even if transact throws. With FLAG_ONEWAY the
            // call doesn't wait for a reply, so no reply parcel is passed.
            try {
                service.asBinder().transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
            // source completes only after transact returns without throwing; any failure goes to
            // rethrow instead and leaves source unset.
            source.setResult(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void g(String appId, String eventName, Bundle bundle) {
        v84 measurement = (v84) this.target;
        // A null or empty appId stops here: the event name is only passed to the host's logger,
        // and only if a host exists. Nothing is posted.
        if (TextUtils.isEmpty(appId)) {
            l54 host = measurement.o;
            if (host != null) {
                w44 logger = host.l;
                l54.k(logger);
                logger.f.b(eventName, "AppId not known when logging event");
            }
            return;
        }
        measurement.e().t(new EventRunnable(this, appId, eventName, bundle, 9));
    }

    @Override
    public Object then(Task task) {
        za0 caller = (za0) this.target;
        if (task.isSuccessful()) {
            return caller.D((String) task.getResult());
        }
        // A failed task doesn't propagate its exception. After logging it, caller.D receives a
        // fixed fallback token instead.
        Throwable exception = task.getException();
        c22.i(exception);
        Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
        return caller.D("NO_RECAPTCHA");
    }

    @Override
    public void accept(Object t) throws CloneNotSupportedException {
        Widget result = (Widget) t;
        Intrinsics.checkParameterNotNull(result, "result");
        WidgetSettingsViewModel viewModel = (WidgetSettingsViewModel) target;
        // The view model keeps result itself. result.clone() is attached as the old widget before
        // pendingSubscriptions is set, so observers receive a widget that already carries its old
        // copy.
        viewModel.widget = result;
        result.setOldWidget(result.clone());
        viewModel.pendingSubscriptions.setValue(result);
    }

    /**
     * Leaves target null, so it must be assigned before any callback runs, because every callback
     * reads it.
     */
    public WidgetSettingsObserver() {}

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
