/*
 * Consumer for the reject request's Resource: only ERROR shows a long toast with the message, and
 * every other status stays silent.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

/** Result of rejecting a shared project from its notification: a failure is shown as a toast. */
public final class RejectShareCategoryHandler implements Consumer {
    public final Context context;
    public final int kind;

    public RejectShareCategoryHandler(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        // The input must be a Resource, or the cast throws.
        Resource resource = (Resource) result;
        if (resource.getStatus() == ResultStatus.ERROR) {
            Toast.makeText(context, resource.getMessageOrEmpty(), Toast.LENGTH_LONG).show();
        }
    }
}
