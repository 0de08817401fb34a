/*
 * Wraps actions on the place picker activity as stored, deferred functions. Two kinds read the map
 * camera's current target and start loading places for it. One does this through the view model's
 * loadPlaces. The other builds a geocode request inline that runs on the io scheduler, is
 * delivered on the main thread and feeds a LiveData the activity observes. That subscription is
 * added to the view model's disposables.
 */
package com.zalranix.takewith;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.disposables.Disposable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.torvotra.pingplacepicker.model.SearchResult;
import com.torvotra.pingplacepicker.ui.activity.PlacePickerActivity;

import java.util.Locale;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * A no-argument function whose kind selects an action on the activity. Actions return Unit;
 * the default returns a ViewModelLookup.
 */
public final class PlacePickerFunction extends Lambda implements Function0 {
    /**
     * 0 and 2 call straight into the activity, 1 and 3 load places at the camera target, and any
     * other value builds a view-model lookup.
     */
    public final int kind;
    public final PlacePickerActivity activity;

    public PlacePickerFunction(PlacePickerActivity placePickerActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = placePickerActivity;
    }

    @Override
    public final Object invoke() {
        PlacesRepository repository;
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        PlacePickerActivity placePickerActivity = this.activity;
        switch (i) {
            case 0: {
                int code = PlacePickerActivity.p;
                placePickerActivity.s(true);
                return unit;
            }
            case 1: {
                // If there is no map or no camera position yet, nothing is loaded and Unit is
                // still returned.
                yt3 thingDialog = placePickerActivity.c;
                if (thingDialog != null) {
                    CameraPosition position = thingDialog.getCameraPosition();
                    if (position != null) {
                        // Goes through Lazy, so the view model is created on first access and
                        // reused afterwards.
                        PlaceSearchViewModel placeSearchViewModel = (PlaceSearchViewModel) ((Lazy) placePickerActivity.m).getValue();
                        LatLng latLng = position.target;
                        Intrinsics.checkValueNotNull(latLng, "target");
                        LiveData places = placeSearchViewModel.loadPlaces(latLng);
                        PlacePickerCallback listener = new PlacePickerCallback(placePickerActivity, 2);
                        // With the activity as lifecycle owner, the observer gets updates only
                        // while the activity is active and is removed when it is destroyed.
                        places.observe(placePickerActivity, new ObserverWrapper(listener, 0));
                    }
                }
                return unit;
            }
            case 2: {
                int code = PlacePickerActivity.p;
                placePickerActivity.t();
                return unit;
            }
            case 3: {
                yt3 thingDialog = placePickerActivity.c;
                if (thingDialog != null) {
                    CameraPosition position = thingDialog.getCameraPosition();
                    if (position != null) {
                        PlaceSearchViewModel placeSearchViewModel = (PlaceSearchViewModel) ((Lazy) placePickerActivity.m).getValue();
                        LatLng latLng = position.target;
                        Intrinsics.checkValueNotNull(latLng, "target");
                        placeSearchViewModel.getClass();
                        MutableLiveData liveData = new MutableLiveData();
                        repository = (PlacesRepository) placeSearchViewModel.repository;
                        repository.getClass();
                        // Joins the coordinates with Double's default string form, which does not
                        // depend on locale; for example, 51.5 and -0.12 give "51.5,-0.12".
                        String str = latLng.latitude + "," + latLng.longitude;
                        PlacesApiService api = repository.api;
                        String label = Intrinsics.secondText;
                        // Sends the device's current default language with each request.
                        String language = Locale.getDefault().getLanguage();
                        Intrinsics.checkValueNotNull(language, "getDefault().language");
                        io.reactivex.Observable<SearchResult> source = api.geocode(str, label, language);
                        // Maps each SearchResult with the repository and the requested coordinate
                        // before it reaches the subscribers.
                        ResultMapper mapper = new ResultMapper(3, repository, latLng);

                        FunctionAdapter mapFn = new FunctionAdapter(mapper, 18);
                        // The request runs on the io scheduler and its emissions are delivered on
                        // the main thread, so the forwarders below run there.
                        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
                        LooperScheduler mainScheduler = AndroidSchedulers.mainThread();

                        // Next values, errors and completion each reach the same LiveData through
                        // their own forwarder.
                        ResultForwarder onNextSource = new ResultForwarder(liveData, 0);
                        FunctionAdapter onNextFn = new FunctionAdapter(onNextSource, 28);
                        ResultForwarder onErrorSource = new ResultForwarder(liveData, 1);
                        FunctionAdapter onErrorFn = new FunctionAdapter(onErrorSource, 29);
                        ResultForwarder onCompleteSource = new ResultForwarder(liveData, 2);

                        CallbackAction completeFn = new CallbackAction(onCompleteSource, 0);
                        Disposable pair = source.map(mapFn).subscribeOn(scheduler).observeOn(mainScheduler).subscribe(onNextFn, onErrorFn, completeFn);
                        placeSearchViewModel.disposables.add(pair);
                        PlacePickerCallback listener = new PlacePickerCallback(placePickerActivity, 3);
                        // Each call creates a new LiveData and a new observer, so repeated calls
                        // add observers instead of replacing one.
                        liveData.observe(placePickerActivity, new ObserverWrapper(listener, 0));
                    }
                }
                return unit;
            }
            default: {
                // Builds a fresh lookup on every call, bound to this activity's ViewModelStore and
                // to the activity itself.
                androidx.lifecycle.ViewModelStore viewModelStore = placePickerActivity.getViewModelStore();
                Intrinsics.checkValueNotNull(viewModelStore, "storeOwner.viewModelStore");
                ViewModelLookup provider = new ViewModelLookup(viewModelStore, placePickerActivity);
                return provider;
            }
        }
    }
}
