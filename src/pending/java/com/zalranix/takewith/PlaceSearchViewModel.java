package com.zalranix.takewith;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest;
import com.torvotra.pingplacepicker.model.SearchResult;

import java.util.Locale;

/**
 * Keeps one results object for its lifetime and refreshes it only when a search for a new location
 * is needed.
 */
public final class PlaceSearchViewModel extends BaseViewModel {
    public final PlaceRepository repository;

    public final ReminderLiveData results;
    public LatLng location;

    public PlaceSearchViewModel(PlaceRepository repository) {
        KotlinChecks.checkParameterNotNull(repository, "repository");
        this.repository = repository;
        this.results = new ReminderLiveData();
        // Starts at (0, 0), so a first request for exactly (0, 0) is reused only once results
        // already holds a value.
        this.location = new LatLng(0.0, 0.0);
    }

    /**
     * Always returns the same results object. A new search starts only if results is empty or the
     * location differs from the stored one.
     */
    public final ReminderLiveData findNearbyPlaces(LatLng location) {
        KotlinChecks.checkParameterNotNull(location, "location");
        ReminderLiveData k = this.results;
        // A loaded result for the same location is reused
        if ((ResultState) k.getValue() != null && KotlinChecks.areEqual(this.location, location)) {
            return k;
        }
        // Stored before the search runs, so the reuse check compares against this request even if
        // the search later fails.
        this.location = location;
        RxSingle search;
        if (KotlinChecks.useWebSearch) {
            PlaceRepositoryImpl repositoryImpl = (PlaceRepositoryImpl) this.repository;
            // Sent as "lat,lng", e.g. 52.5 and 13.4 give "52.5,13.4". Results come in the device's
            // language.
            String latLng = location.latitude + "," + location.longitude;
            PlacesSearchApi searchApi = repositoryImpl.searchApi;
            String apiKey = KotlinChecks.webApiKey;
            String language = Locale.getDefault().getLanguage();
            KotlinChecks.checkExpressionNotNull(language, "getDefault().language");
            RxSingle<SearchResult> nearbySearch = searchApi.nearbySearch(latLng, apiKey, language);
            LambdaAdapter mapper = new LambdaAdapter(new BoundLambda(repositoryImpl, 4), 17);
            search = new MappedSingle(nearbySearch, mapper);
        } else {
            PlaceRepositoryImpl repositoryImpl = (PlaceRepositoryImpl) this.repository;
            // Returned places carry only these six fields; any other field read from them is not
            // requested.
            FindCurrentPlaceRequest request = FindCurrentPlaceRequest.builder(CollectionUtils.listOf(new Place.Field[]{Place.Field.ID,
                    Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.TYPES,
                    Place.Field.PHOTO_METADATAS})).build();
            RequestLambda requestLambda = new RequestLambda(3, repositoryImpl, request);
            search = new CallableSingle(requestLambda, 1);
        }
        RxScheduler scheduler = RxSchedulers.background;
        Preconditions.requireNonNull(scheduler, "scheduler is null");
        MainScheduler mainScheduler = AndroidThreadSchedulers.mainThread();
        LambdaAdapter onSubscribe = new LambdaAdapter(new PlaceSearchCallback(this, 0), 25);
        LambdaAdapter onSuccess = new LambdaAdapter(new PlaceSearchCallback(this, 1), 26);
        LambdaAdapter onError = new LambdaAdapter(new PlaceSearchCallback(this, 2), 27);
        ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
        // Subscribes on the background scheduler and observes on the main thread
        try {
            SubscribeHookObserver hookObserver = new SubscribeHookObserver(observer, onSubscribe);
            try {
                RxObserver observeOnObserver = new ObserveOnObserver(hookObserver, mainScheduler);
                try {
                    SubscribeOnTask task = new SubscribeOnTask(observeOnObserver, search);
                    // The observer gets the task before it is scheduled, so the subscribe hook
                    // runs before any result can arrive.
                    observeOnObserver.onSubscribe(task);
                    RxDisposable disposable = scheduler.scheduleDirect(task);
                    DisposableSlot slot = task.disposableSlot;
                    // Keeping the scheduled handle in the task's slot lets disposing the observer
                    // cancel work that is still pending.
                    DisposableUtils.replace(slot, disposable);
                } catch (NullPointerException ex) {
                    throw ex;
                } catch (Throwable ex) {
                    ErrorUtils.throwIfFatal(ex);
                    NullPointerException npe = new NullPointerException("subscribeActual failed");
                    npe.initCause(ex);
                    throw npe;
                }
            } catch (NullPointerException ex) {
                throw ex;
            } catch (Throwable ex) {
                ErrorUtils.throwIfFatal(ex);
                NullPointerException npe = new NullPointerException("subscribeActual failed");
                npe.initCause(ex);
                throw npe;
            }
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            ErrorUtils.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
        // Tracked with the view model's other subscriptions so this search can be disposed with
        // them.
        this.disposables.add(observer);
        return k;
    }
}
