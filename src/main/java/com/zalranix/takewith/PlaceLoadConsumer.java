/*
 * RxJava consumer that stores an arriving place on the view model and publishes it through
 * placeData. It then subscribes to that place's things with a ThingsLoadConsumer.
 */
package com.zalranix.takewith;

import io.reactivex.internal.functions.Functions;
import com.zalranix.takewith.datasource.db.table.Place;

import io.reactivex.functions.Consumer;

/** The stored place arrived (kind 27): it is published and its things are loaded. */
public final class PlaceLoadConsumer implements Consumer {
    public final PlaceViewModel viewModel;
    public final int kind;

    public PlaceLoadConsumer(PlaceViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        PlaceViewModel viewModel = this.viewModel;
        // The value must be a non-null Place, since its id is read below.
        viewModel.place = (Place) value;
        viewModel.placeData.setValue(viewModel.place);
        // With no error callback given, errors of the thing stream go to RxJava's missing-error
        // handler.
        ObserverWrapper thingObserver = new ObserverWrapper(new ThingsLoadConsumer(viewModel, this.kind), Functions.ON_ERROR_MISSING);
        viewModel.thingRepository.getThingsForPlace(viewModel.place.getId()).subscribe(thingObserver);
        // Registered so that disposing the view model's disposables also ends the thing
        // subscription.
        viewModel.disposables.add(thingObserver);
    }
}
