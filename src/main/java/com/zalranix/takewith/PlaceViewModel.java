/*
 * View model of the place editor and chooser. The constructor takes both repositories and the
 * location helper from the app component. The place is edited directly and written by save, and
 * places with query back the chooser's search list. Every subscription goes into disposables,
 * which onCleared disposes.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Place;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

/** State of the place editor: the place, its things and the task it is being chosen for. */
public final class PlaceViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData placeData = new MutableLiveData();
    public final MutableLiveData thingsData = new MutableLiveData();
    public final PlaceRepository placeRepository;
    public final ThingRepository thingRepository;
    public final LocationHelper locationManager;
    /**
     * A blank place until one is loaded, so save always has a place to write.
     */
    public Place place = new Place("");
    public String taskId;
    public boolean initialized;
    public boolean loaded;
    // The place chooser's search text and the places it lists.
    public String query;
    public final MutableLiveData places = new MutableLiveData();

    public PlaceViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.placeRepository = (PlaceRepository) component.placeRepositoryProvider.get();
        this.thingRepository = (ThingRepository) component.thingRepositoryProvider.get();
        this.locationManager = (LocationHelper) component.contextHolderProvider.get();
    }

    /**
     * Must be called before save for the place to be linked to a task. If it is left null, save
     * writes only the place.
     */
    public final void onTaskId(String taskId) {
        this.taskId = taskId;
    }

    /** Saves the place (and links it to the task it was chosen for), then runs onSaved. */
    public final void save(Runnable onSaved) {
        Completable save = this.placeRepository.observePlace(this.place);
        if (this.taskId != null) {
            // andThen starts the link only after the place save completes, so the link never
            // precedes its place. For example, a null taskId saves the place alone.
            save = save.andThen(this.placeRepository.observePlaceForTask(this.taskId, this.place.getId()));
        }
        // onSaved runs when the chain completes. Disposing in onCleared stops it from running
        // after the model is cleared.
        this.disposables.add(save.subscribe(onSaved::run));
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
