/*
 * A no-argument function whose result depends on kind. Kind 0 invokes the target function and
 * casts the result to StoreOwner. Kind 1 allocates an empty EventPayload array the same length as
 * the target array. Any other kind builds a UriFileCopier from the held activity's application
 * context.
 */
package com.zalranix.takewith;

import android.content.Context;

import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderLambda(Object previousValue, int i) {
        super(0);
        this.kind = i;
        this.target = previousValue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (StoreOwner) ((Function0) this.target).invoke();
            case 1:
                return new EventPayload[((PayloadSource[]) this.target).length];
            default:
                // The activity is held weakly; if it has been collected, the copier receives a
                // null context.
                Context context = (BaseActivity) ((WeakReference) ((ActivityHolder) this.target).activityRef).get();
                return new UriFileCopier(context != null ? context.getApplicationContext() : null, new StreamUtils(6));
        }
    }
}
