/*
 * Holds the upgrade screen's observable state and the three services it needs, all taken once from
 * the app component while the model is built. The screen observes the LiveData and ObservableField
 * members and adds its Rx subscriptions to disposables, which are ended when the lifecycle clears
 * the model.
 */
package com.zalranix.takewith;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/** State of UpgradeActivity: billing connection, the product offered, errors, purchase checks. */
public final class UpgradeViewModel extends ViewModel {
    /**
     * Every subscription made for this screen belongs here; after onCleared, RxJava disposes
     * anything added at once, so no work outlives the screen.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData connectionState = new MutableLiveData();
    public final ObservableField stateLiveData = new ObservableField();
    public final MutableLiveData productDetailsItem = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    public final ObservableField upgradeState = new ObservableField();
    public final SyncPreferences preferenceManager;
    public final AppRepository appRepository;
    public final BillingManager billingManager;

    public UpgradeViewModel() {
        AppComponent component = AppLocator.getComponent();
        this.appRepository = (AppRepository) component.appRepositoryProvider.get();
        this.billingManager = (BillingManager) component.inAppProvider.get();
        this.preferenceManager = (SyncPreferences) component.preferencesProvider.get();
    }

    public final BillingManager getBillingManager() {
        return this.billingManager;
    }

    @Override
    public final void onCleared() {
        // Ends every subscription still held, so callbacks stop reaching the model's LiveData
        // after the screen is gone.
        this.disposables.dispose();
    }
}
