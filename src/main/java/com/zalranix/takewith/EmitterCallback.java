/*
 * Function callback that completes an RxJava single with the bitmap of a photo fetch response and
 * returns Unit. invoke never reads the stored kind.
 */
package com.zalranix.takewith;

import com.google.android.libraries.places.api.net.FetchPhotoResponse;
import io.reactivex.SingleEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 5: hands a fetched photo's bitmap to the waiting emitter. */
public final class EmitterCallback implements Function1 {
    public final SingleEmitter emitter;
    public final int kind;

    public EmitterCallback(SingleEmitter emitter, int kind) {
        this.emitter = emitter;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object response) {
        // The argument must be a FetchPhotoResponse. Anything else fails with ClassCastException
        // before the emitter is touched.
        emitter.onSuccess(((FetchPhotoResponse) response).getBitmap());
        return Unit.INSTANCE;
    }
}
