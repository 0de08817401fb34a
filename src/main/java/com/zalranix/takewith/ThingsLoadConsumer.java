/*
 * Rx consumer that puts each emitted list of things into the place view model's LiveData.
 */
package com.zalranix.takewith;

import io.reactivex.functions.Consumer;

/** The things of the edited place arrived (kind 27). */
public final class ThingsLoadConsumer implements Consumer {
    public final PlaceViewModel viewModel;
    public final int kind;

    public ThingsLoadConsumer(PlaceViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object things) {
        // setValue requires the main thread, so the stream must observe there.
        this.viewModel.thingsData.setValue(things);
    }
}
