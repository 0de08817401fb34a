/*
 * Rebuilds the device geofences for the places due today, as a WorkManager job. It acts only when
 * an auth token is stored, the place-notification preference is on and the location helper is
 * enabled. It then loads today's places, removes every geofence registered under the helper's
 * pending intent, and registers one geofence per place that has both coordinates. It returns
 * failure only when the auth token is empty and success otherwise, whether or not any geofences
 * were changed.
 */
package com.zalranix.takewith.workers;

import android.app.PendingIntent;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zalranix.takewith.App;
import com.zalranix.takewith.AppComponent;
import com.zalranix.takewith.SyncPreferences;
import com.zalranix.takewith.LocationHelper;
import com.zalranix.takewith.DateUtils;
import com.zalranix.takewith.GeofenceScheduler;
import com.zalranix.takewith.Intrinsics;
import com.zalranix.takewith.Logger;
import com.zalranix.takewith.PlaceRepository;
import com.zalranix.takewith.UserSession;
import androidx.work.ListenableWorker;
import com.zalranix.takewith.datasource.db.table.Place;

import java.util.ArrayList;

public final class TodayPlacesSchedulerWorker extends Worker {
    public final SyncPreferences preferences;
    public final GeofenceScheduler geofenceScheduler;
    public final PlaceRepository placeRepository;

    /**
     * Takes preferences, geofence scheduler and place repository from providers on the
     * application-wide component.
     */
    public TodayPlacesSchedulerWorker(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(params, "params");
        AppComponent companion = App.appComponent;
        AppComponent appComponent = UserSession.getAppComponent();
        Context appContext = (Context) appComponent.contextProvider.get();
        this.preferences = (SyncPreferences) appComponent.preferencesProvider.get();
        this.geofenceScheduler = (GeofenceScheduler) appComponent.geofenceSchedulerProvider.get();
        this.placeRepository = (PlaceRepository) appComponent.placeRepositoryProvider.get();
    }

    @Override // androidx.work.Worker
    public final ListenableWorker.Result doWork() {
        // Failure is returned only in the empty-token case, so WorkManager schedules no retry for
        // this job on any path.
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        SyncPreferences preferences = this.preferences;
        PlaceRepository placeRepository = null;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            preferences = null;
        }
        if (preferences.getAuthToken().length() > 0) {
            SyncPreferences preferences2 = this.preferences;
            if (preferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                preferences2 = null;
            }
            // When place notifications are off or the helper is not enabled, existing geofences
            // are left untouched and the job still succeeds.
            if (preferences2.preferences.getBoolean(preferences2.notifyAboutPlacesPref, false)) {
                GeofenceScheduler geofenceScheduler = this.geofenceScheduler;
                if (geofenceScheduler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("geofenceScheduler");
                    geofenceScheduler = null;
                }
                if (geofenceScheduler.helper.isEnabled()) {
                    PlaceRepository placeRepository2 = this.placeRepository;
                    if (placeRepository2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("placeRepository");
                    } else {
                        placeRepository = placeRepository2;
                    }
                    ArrayList placesForToday = placeRepository.getPlacesForToday();
                    Logger.logDebug(DateUtils.formatCount(placesForToday.size(), "Places to remind: "));
                    GeofenceScheduler geofenceScheduler2 = this.geofenceScheduler;
                    if (geofenceScheduler2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("geofenceScheduler");
                        geofenceScheduler2 = null;
                    }
                    LocationHelper helper = geofenceScheduler2.helper;
                    // Removal runs before any additions, and it runs even when no places are due
                    // today, so the previous set is cleared in every case that reaches this point.
                    helper.geofencingClient.removeGeofences((PendingIntent) helper.pendingIntent.getValue());
                    ArrayList allGeofences = new ArrayList();
                    for (Object item : placesForToday) {
                        Place place = (Place) item;
                        Double latitude = place.getLocationLatitude();
                        Double longitude = place.getLocationLongitude();
                        // Places lacking either coordinate cannot be fenced and are skipped; each
                        // geofence is keyed by the place id, so with three places of which one has
                        // no longitude, two geofences are built.
                        if (latitude != null && longitude != null) {
                            Logger.logInfo("Add geofence for place: " + place.getName());
                            allGeofences.add(LocationHelper.createGeofence(place.getId(), latitude.doubleValue(), longitude.doubleValue()));
                        }
                    }
                    // addGeofences is skipped for an empty list, which leaves no geofences after
                    // the removal above.
                    if (!allGeofences.isEmpty()) {
                        helper.addGeofences(allGeofences);
                    }
                }
            }
            // Success is returned even when the preference or helper checks skipped all geofence
            // work.
            return ListenableWorker.Result.success();
        }
        return result;
    }
}
