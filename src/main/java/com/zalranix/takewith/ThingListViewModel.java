/*
 * Holds the list state for a screen of Thing items. allThings is the full set, and filterThings
 * publishes either that set or the items whose names match a query to filteredItems for observers.
 * fetchThing runs a ThingRemover request for one item on the IO scheduler and delivers completion
 * to the caller's callback on the Android main thread. The request is keyed by primaryId when it
 * is set and otherwise by secondaryId. Each subscription is kept in disposables, which onCleared
 * disposes, so pending work stops calling back once the ViewModel is discarded.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import io.reactivex.Scheduler;
import androidx.lifecycle.MutableLiveData;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ThingListViewModel extends ViewModel {

    public int count;

    public final MutableLiveData filteredItems = new MutableLiveData();

    public String primaryId;

    public String secondaryId;

    public List thingList;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public String query;

    public final ThingRepository thingRepository;

    public List allThings;

    /**
     * The repository comes from the app-wide component's provider, so that component must be set
     * up before any instance is created.
     */
    public ThingListViewModel() {
        this.allThings = new ArrayList();
        new ArrayList();
        AppCompanion companion = App.companion;
        this.thingRepository = (ThingRepository) AppLocator.getComponent().thingRepositoryProvider.get();
    }

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }

    /**
     * primaryId takes precedence over secondaryId; if both are null, nothing is subscribed and
     * callback is never invoked. The two branches differ only in which id and which integer
     * arguments are passed.
     */
    public final void fetchThing(String thingId, Function0 callback) {
        String str = this.primaryId;
        CompositeDisposable compositeDisposable = this.disposables;
        if (str != null) {
            final ThingRemover request = new ThingRemover(this.thingRepository, str, thingId, 2);
            Completable observable = new ResultAdapter(request, 0).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            CallbackObserver subscribe1 = new CallbackObserver(new CallbackAction(callback, 3));
            try {
                observable.observeOn(mainThread).subscribe(subscribe1);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Other errors are reported, then rethrown wrapped in an NPE.
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
            // Adding the observer to disposables ties it to onCleared, which disposes it and so
            // drops a callback that has not run yet.
            compositeDisposable.add(subscribe1);
            return;
        }
        String str2 = this.secondaryId;
        if (str2 != null) {
            final ThingRemover request = new ThingRemover(this.thingRepository, str2, thingId, 3);
            Completable observable = new ResultAdapter(request, 0).subscribeOn(Schedulers.io());
            Scheduler mainThread = AndroidSchedulers.mainThread();
            CallbackObserver subscribe2 = new CallbackObserver(new CallbackAction(callback, 4));
            try {
                observable.observeOn(mainThread).subscribe(subscribe2);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Other errors are reported, then rethrown wrapped in an NPE.
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
            compositeDisposable.add(subscribe2);
        }
    }

    public final void filterThings(String query) {
        this.query = query;
        // A null or empty query skips filtering and republishes allThings itself.
        if (query != null && query.length() != 0) {
            ArrayList matches = new ArrayList();

            // Each element must be a Thing with a non-null name. Matching is a substring test on
            // both strings lowercased in the default locale, so query "Cup" matches the name
            // "Teacup" because "cup" occurs in "teacup".
            for (Object element : this.allThings) {
                Thing it = (Thing) element;
                String name = it.getName();
                Locale locale = Locale.getDefault();
                String toLowerCase = name.toLowerCase(locale);
                Locale locale2 = Locale.getDefault();
                String toLowerCase2 = query.toLowerCase(locale2);
                if (StringsKt.contains(toLowerCase, toLowerCase2, false)) {
                    matches.add(element);
                }
            }
            // setValue is LiveData's main-thread update, so filterThings must be called on the
            // main thread.
            this.filteredItems.setValue(matches);
            return;
        }
        this.filteredItems.setValue(this.allThings);
    }
}
