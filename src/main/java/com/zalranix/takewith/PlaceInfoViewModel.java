/*
 * Holds a place info screen's data. A mediator turns each emitted row list into its first place
 * and stores it in the place field. loadThings subscribes to a place's things once per id. All
 * subscriptions go into compositeDisposable, which onCleared disposes.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Place;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * State of PlaceInfoActivity: the rows of the place query (places, null after an error, also read
 * as placeInfoData), the place they hold (placeLive, null when it is gone) and the close event.
 */
public final class PlaceInfoViewModel extends ViewModel {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final PlaceRepository placeRepository = (PlaceRepository) AppLocator.getComponent().placeRepositoryProvider.get();
    public final MutableLiveData places = new MutableLiveData();
    /**
     * Same object as places, not a copy, so a value set on either is seen through both.
     */
    public final MutableLiveData placeInfoData = places;
    public final MediatorLiveData placeLive = new MediatorLiveData();
    public final MutableLiveData navigationEvent = new MutableLiveData();
    public final ThingRepository thingRepository = (ThingRepository) AppLocator.getComponent().thingRepositoryProvider.get();
    public final MutableLiveData things = new MutableLiveData();
    private String thingsPlaceId;
    public boolean loaded;
    public Place place;

    public PlaceInfoViewModel() {
        // Example: rows [A, B] publish A, while an empty list or null publishes null.
        this.placeLive.addSource(this.places, new Observer() {
            @Override
            public void onChanged(Object rows) {
                List list = (List) rows;
                // Written before setValue, so observers that read the place field see the value
                // they receive.
                place = list == null || list.isEmpty() ? null : (Place) list.get(0);
                placeLive.setValue(place);
            }
        });
    }

    /** Follows the things of the place (once per place). */
    public final void loadThings(String placeId) {
        // A null placeId throws NullPointerException, and a repeat of the current id returns
        // without a new subscription.
        if (placeId.equals(this.thingsPlaceId)) {
            return;
        }
        this.thingsPlaceId = placeId;
        // Each emission from the repository replaces the value of things.
        this.compositeDisposable.add(this.thingRepository.getThingsForPlace(placeId).subscribe(this.things::setValue));
    }

    @Override
    public final void onCleared() {
        // Ends every subscription added by loadThings, so no emissions reach a cleared model.
        this.compositeDisposable.dispose();
    }
}
