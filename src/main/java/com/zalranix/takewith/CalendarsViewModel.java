/*
 * Loads the device calendars through the injected calendar loader and publishes them in a LiveData
 * that the screen observes. The dependencies come from the app component when the model is built.
 * Each call to loadCalendars starts one background load, and onCleared disposes every load still
 * running so that no result reaches a cleared model.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

/** View model of CalendarsActivity: the device calendars, loaded once permission is granted. */
public final class CalendarsViewModel extends ViewModel {
    public final SyncPreferences preferenceManager;
    public final PermissionUtils permissionUtils;
    public final CalendarTaskLoader calendarRepository;
    public final MutableLiveData calendarsData = new MutableLiveData();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CalendarsViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.preferenceManager = (SyncPreferences) component.preferencesProvider.get();
        this.permissionUtils = (PermissionUtils) component.permissionUtilsProvider.get();
        this.calendarRepository = (CalendarTaskLoader) component.calendarTaskLoaderProvider.get();
    }

    /** Reads the device calendars off the main thread and publishes them in calendarsData. */
    public final void loadCalendars() {
        // Errors go to Functions.ON_ERROR_MISSING, which reports them to RxJavaPlugins rather than
        // to the screen.
        CallbackObserver observer = new CallbackObserver(1, new DispatchUpdatesListener(this, 13), Functions.ON_ERROR_MISSING);
        Single.fromCallable(new BackgroundTaskCallable(this, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Registered here so that onCleared can stop a load still in flight.
        this.disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
