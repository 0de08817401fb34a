/*
 * Kotlin one-argument callback that does one of two jobs for EditPlaceActivity, chosen by mode.
 * With mode 0 the argument must be a Place, which is stored on the activity's binding before a
 * rebind is requested. With any other mode it must be a List, which replaces the items of the
 * activity's thingAdapter. Either way it returns Unit.INSTANCE, because Function1 needs a result.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Place;
import com.zalranix.takewith.ui.activity.EditPlaceActivity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditPlaceListener implements Function1 {
    public final int mode;
    public final EditPlaceActivity activity;

    public EditPlaceListener(EditPlaceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object) {
        switch (mode) {
            case 0:
                {
                    EditPlaceActivity activity = this.activity;
                    Place place = (Place) object;
                    int flag = EditPlaceActivity.DEFAULT_FLAG;
                    ActivityEditPlaceBinding binding = (ActivityEditPlaceBinding) activity.getBinding();
                    binding.place = place;
                    synchronized (binding) {
                        // Sets bit 4 under the binding's lock, so the place change is recorded
                        // before the property notification and rebind request.
                        binding.dirtyFlags |= 4L;
                    }
                    binding.notifyPropertyChanged(20);
                    binding.requestRebind();
                    break;
                }
            default:
                {
                    EditPlaceActivity activity = this.activity;
                    List list = (List) object;
                    ItemAdapter adapter = activity.thingAdapter;
                    if (adapter == null) {
                        // A null adapter ends in an exception, at the latest from the throw null,
                        // so the list is never dropped silently.
                        Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                        throw null;
                    }
                    adapter.setItems(list);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
