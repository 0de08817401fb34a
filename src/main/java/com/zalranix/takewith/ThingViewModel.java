/*
 * Screen view model that takes its ThingRepository from the session graph, holds one Thing and
 * disposes its collected subscriptions when cleared.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Thing;
import io.reactivex.disposables.CompositeDisposable;

public final class ThingViewModel extends ViewModel {

    public Thing thing;

    public final ThingRepository repository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ThingViewModel() {
        AppComponent component = App.appComponent;
        repository = (ThingRepository) UserSession.graph().thingRepositoryProvider.get();
    }

    public final Thing getThing() {
        Thing thing = this.thing;
        if (thing != null) {
            return thing;
        }
        // thing must be set before getThing is called; the throw null that follows only satisfies
        // the compiler.
        Intrinsics.throwUninitialized("thing");

        throw null;
    }

    @Override
    public final void onCleared() {
        // Disposes every subscription added to the composite while the model was alive.
        disposables.dispose();
    }

}
