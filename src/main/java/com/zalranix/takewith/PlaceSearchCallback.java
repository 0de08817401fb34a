/*
 * Completion listener for Play services tasks whose behaviour is picked by kind. Kind 0 hands the
 * stored Intent to an IntentHandler and ignores the task. Any other kind treats the task as a
 * current-place lookup and reports to an RxJava SingleEmitter. On success the place likelihoods
 * are copied, sorted when there are at least two, and mapped to their places. On failure, the
 * task's exception, or a generic one when none is set, goes to the emitter.
 */
package com.zalranix.takewith;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.PlaceLikelihood;
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;

public final class PlaceSearchCallback implements OnCompleteListener {
    public final int kind;
    public final Object owner;
    public final Object varargAllParameters;

    /**
     * owner and varargAllParameters are cast according to kind in onComplete, so their types must
     * match the kind passed here.
     */
    public PlaceSearchCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.varargAllParameters = obj2;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                ((IntentHandler) this.owner).handleIntent((Intent) this.varargAllParameters);
                return;
            default:
                io.reactivex.SingleEmitter callback = (io.reactivex.SingleEmitter) this.owner;
                PlacesDataSource placeSource = (PlacesDataSource) this.varargAllParameters;
                Intrinsics.checkNotNullParameter(placeSource, "this$0");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    FindCurrentPlaceResponse findCurrentPlaceResponse = (FindCurrentPlaceResponse) task.getResult();
                    if (findCurrentPlaceResponse != null) {
                        List<PlaceLikelihood> anotherList = findCurrentPlaceResponse.getPlaceLikelihoods();
                        Intrinsics.checkNotNullExpressionValue(anotherList, "it.placeLikelihoods");
                        ArrayList arrayList = CollectionUtils.toMutableList(anotherList);
                        // Lists with zero or one entry are left unsorted.
                        if (arrayList.size() > 1) {
                            ListSortComparator listSortComparator = new ListSortComparator(9);
                            ListUtils.sortWith(arrayList, listSortComparator);
                        }
                        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList));
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(((PlaceLikelihood) it.next()).getPlace());
                        }
                        callback.onSuccess(arrayList2);
                    }
                    // This line runs on every successful task; when a list was already emitted
                    // above, the emitter has already succeeded and this second success has no
                    // effect, so only a null response actually yields the empty list.
                    callback.onSuccess(EmptyList.INSTANCE);
                } else {
                    Exception exception = task.getException();
                    // A failed task with no exception still ends in an error, so the single does
                    // not stay pending.
                    callback.onError(exception == null ? new Exception("No places for you...") : exception);
                }
                return;
        }
    }
}
