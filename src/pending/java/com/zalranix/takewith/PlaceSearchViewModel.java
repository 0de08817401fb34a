/*
 * Runs nearby-place searches for a UI and reports them through one results LiveData. The
 * subscription callbacks fill that LiveData. A global flag chooses the source: the repository's
 * web search API, or a current-place request built here. Either search runs on the io scheduler
 * and is delivered on the main thread. Every subscription goes into one CompositeDisposable.
 */
package com.zalranix.takewith;

import io.reactivex.Single;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.torvotra.pingplacepicker.model.SearchResult;

import java.util.Locale;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;

public final class PlaceSearchViewModel extends ViewModel {
    public final PlaceRepository repository;

    public final MutableLiveData results;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last location searched; findNearbyPlaces compares against it to skip repeat searches.
     */
    public LatLng location;

    public PlaceSearchViewModel(PlaceRepository repository) {
        Intrinsics.checkParameterNotNull(repository, "repository");
        this.repository = repository;
        this.results = new MutableLiveData();
        // Starts at (0,0). A first call for (0,0) still searches, because the results value is
        // null at that point.
        this.location = new LatLng(0.0, 0.0);
    }

    public final MutableLiveData findNearbyPlaces(LatLng location) {
        Intrinsics.checkParameterNotNull(location, "location");
        // The same LiveData instance is returned on every call, so observers registered earlier
        // also see later searches.
        MutableLiveData k = this.results;
        // A loaded result for the same location is reused
        if ((ResultState) k.getValue() != null && Intrinsics.areEqual(this.location, location)) {
            return k;
        }
        this.location = location;
        Single search;
        // When Intrinsics.initialized is set, the web nearby search is used; otherwise a
        // FindCurrentPlaceRequest goes through the repository.
        if (Intrinsics.initialized) {
            PlaceRepositoryImpl repositoryImpl = (PlaceRepositoryImpl) this.repository;
            // Latitude 51.5 and longitude -0.1 become "51.5,-0.1".
            String latLng = location.latitude + "," + location.longitude;
            PlacesSearchApi searchApi = repositoryImpl.searchApi;
            String apiKey = Intrinsics.firstText;
            // Default-locale language code, for example "en", so results come back in the device
            // language.
            String language = Locale.getDefault().getLanguage();
            Intrinsics.checkExpressionNotNull(language, "getDefault().language");
            Single<SearchResult> nearbySearch = searchApi.nearbySearch(latLng, apiKey, language);
            LambdaAdapter mapper = new LambdaAdapter(new CaseLambda(repositoryImpl, 4), 17);
            search = nearbySearch.map(mapper);
        } else {
            PlaceRepositoryImpl repositoryImpl = (PlaceRepositoryImpl) this.repository;
            // Only these six place fields are requested.
            FindCurrentPlaceRequest request = FindCurrentPlaceRequest.builder(CollectionUtils.listOf(new Place.Field[]{Place.Field.ID,
                    Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.TYPES,
                    Place.Field.PHOTO_METADATAS})).build();
            RequestLambda requestLambda = new RequestLambda(3, repositoryImpl, request);
            // fromCallable defers the request until subscription, so it runs on the io scheduler
            // set below.
            search = Single.fromCallable(requestLambda);
        }
        Scheduler scheduler = Schedulers.io();
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        // Three PlaceSearchCallback instances, indexed 0, 1 and 2, serve as the subscribe, success
        // and error handlers.
        LambdaAdapter onSubscribe = new LambdaAdapter(new PlaceSearchCallback(this, 0), 25);
        LambdaAdapter onSuccess = new LambdaAdapter(new PlaceSearchCallback(this, 1), 26);
        LambdaAdapter onError = new LambdaAdapter(new PlaceSearchCallback(this, 2), 27);
        // Subscribes on the background scheduler and observes on the main thread; the subscribe
        // hook runs before any result can arrive.
        io.reactivex.disposables.Disposable observer = search.subscribeOn(scheduler).observeOn(mainScheduler).doOnSubscribe(onSubscribe).subscribe(onSuccess, onError);
        // Collected so all pending searches can be disposed together.
        this.disposables.add(observer);
        return k;
    }
}
