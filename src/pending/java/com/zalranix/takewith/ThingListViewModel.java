package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ThingListViewModel extends ViewModelBase {

    public int count;

    public final ReminderLiveData filteredItems = new ReminderLiveData();

    public String primaryId;

    public String secondaryId;

    public List thingList;

    public final DisposableBag disposables = new DisposableBag(0);

    public String query;

    public final ThingRepository thingRepository;

    public List allThings;

    public ThingListViewModel() {
        this.allThings = new ArrayList();
        new ArrayList();
        AppCompanion companion = App.Companion;
        this.thingRepository = (ThingRepository) AppLocator.getComponent().thingRepositoryProvider.get();
    }

    @Override
    public final void onCleared() {
        // Cancels every fetch subscription still held in the bag.
        this.disposables.dispose();
    }

    /**
     * Uses primaryId when set, otherwise secondaryId, and does nothing when both are null. The
     * work runs on the background scheduler and the callback runs on the main thread.
     */
    public final void fetchThing(String thingId, ActionCallback callback) {
        String str = this.primaryId;
        DisposableBag compositeDisposable = this.disposables;
        if (str != null) {
            final ThingFetchRequest request = new ThingFetchRequest(this.thingRepository, str, thingId, 2);
            AsyncOperation observable = new ResultAdapter(request, 0).subscribeOn(WorkSchedulers.background);
            WorkScheduler mainThread = MainSchedulers.mainThread();
            CallbackObserver subscribe1 = new CallbackObserver(new CallbackAction(callback, 3));
            try {
                observable.subscribeActual(new SchedulingObserver(subscribe1, mainThread));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Other errors are reported, then rethrown wrapped in an NPE.
                AsyncOperation.throwIfFatal(e);
                ErrorHooks.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
            // The subscription is added only after subscribing succeeds, so onCleared can dispose
            // of it. Thrown paths leave nothing to track.
            compositeDisposable.add(subscribe1);
            return;
        }
        String str2 = this.secondaryId;
        if (str2 != null) {
            final ThingFetchRequest request = new ThingFetchRequest(this.thingRepository, str2, thingId, 3);
            AsyncOperation observable = new ResultAdapter(request, 0).subscribeOn(WorkSchedulers.background);
            WorkScheduler mainThread = MainSchedulers.mainThread();
            CallbackObserver subscribe2 = new CallbackObserver(new CallbackAction(callback, 4));
            try {
                observable.subscribeActual(new SchedulingObserver(subscribe2, mainThread));
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable e) {
                // Other errors are reported, then rethrown wrapped in an NPE.
                AsyncOperation.throwIfFatal(e);
                ErrorHooks.onError(e);
                NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
                npe.initCause(e);
                throw npe;
            }
            compositeDisposable.add(subscribe2);
        }
    }

    /**
     * The query is stored even when it is null or empty. In that case the full list instance
     * itself is published, not a filtered copy.
     */
    public final void filterThings(String query) {
        this.query = query;
        if (query != null && query.length() != 0) {
            ArrayList matches = new ArrayList();

            for (Object element : this.allThings) {
                Thing it = (Thing) element;
                String name = it.getName();
                Locale locale = Locale.getDefault();
                // Both sides are lowercased with the same default locale, so matching is a
                // case-insensitive substring test.
                String toLowerCase = name.toLowerCase(locale);
                Locale locale2 = Locale.getDefault();
                String toLowerCase2 = query.toLowerCase(locale2);
                if (StringSearch.contains(toLowerCase, toLowerCase2, false)) {
                    matches.add(element);
                }
            }
            this.filteredItems.setValue(matches);
            return;
        }
        this.filteredItems.setValue(this.allThings);
    }
}
