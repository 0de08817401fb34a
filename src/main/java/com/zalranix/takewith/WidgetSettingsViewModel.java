/*
 * Backs a widget setup screen. It holds one Widget being edited, republishes it through LiveData
 * after each change, looks up a display title for its data off the main thread, and stores the
 * widget. Work started by loadDataTitle and by save goes into one CompositeDisposable, which
 * onCleared disposes, so results that arrive after the screen is gone are dropped. updateData must
 * run on the main thread because it uses setValue.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.model.widget.WidgetDataTypeItem;

import androidx.lifecycle.MutableLiveData;
import android.app.Application;

import com.zalranix.takewith.datasource.db.table.Widget;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.exceptions.Exceptions;

public final class WidgetSettingsViewModel extends AppViewModel {
    public final WidgetRepository widgetRepository;
    public boolean isLoading;
    public final CompositeDisposable disposables;
    public final SyncPreferences preferenceManager;
    /**
     * This widget is replaced or edited in place, and save stores whichever instance is current
     * when save is called.
     */
    public Widget widget = new Widget();
    public final MutableLiveData pendingSubscriptions;
    public int selectedIndex;
    // Set once the widget row has been asked for, so a recreated screen does not load it again.
    public boolean initialized;
    // The system id of the widget being set up, from the launch extras.
    public int widgetId;

    public WidgetSettingsViewModel(Application application) {
        super(application);
        this.disposables = new CompositeDisposable();
        Intrinsics.checkNotNullParameter(application, "application");
        AppComponent appComponent = App.appComponent;
        final AppComponent mainAppComponent = AppLocator.getComponent();
        // Takes its dependencies from the application component, but keeps only the preferences
        // and the widget repository.
        this.preferenceManager = (SyncPreferences) mainAppComponent.preferencesProvider.get();
        AppRepository appRepository = (AppRepository) mainAppComponent.appRepositoryProvider.get();
        this.widgetRepository = (WidgetRepository) mainAppComponent.widgetRepositoryProvider.get();
        PermissionUtils permissionUtils = (PermissionUtils) mainAppComponent.permissionUtilsProvider.get();
        LocationHelper contextHolder = (LocationHelper) mainAppComponent.contextHolderProvider.get();
        this.pendingSubscriptions = new MutableLiveData();
    }

    public final void loadDataTitle(TextCallback callback) {
        try {
            WidgetRepository widgetRepository = this.widgetRepository;
            if (widgetRepository != null) {
                WidgetDataType widgetDataType = widget.getDataType();
                String dataValue = widget.getDataValue();
                // The data type must not be null; the value may be null and is passed on as it is.
                Intrinsics.checkNotNullParameter(widgetDataType, "dataType");
                // The work is built on the io scheduler and observed on the main thread, so both
                // handlers that receive the callback run on the UI thread.
                Single accept = Single.create(new ContinuationDispatcher(widgetDataType, dataValue, widgetRepository, 8))
                        .subscribeOn(Schedulers.io());
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                CallbackObserver subscribe = new CallbackObserver(1, new MultiCallback(25, this, callback),
                        new CalendarEventIndex(this, callback, 25, false));
                try {
                    accept.observeOn(mainScheduler).subscribe(subscribe);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable e2) {
                    Exceptions.throwIfFatal(e2);
                    NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
                    nullPointerException.initCause(e2);
                    throw nullPointerException;
                }
                // Tracked so that onCleared can cancel a lookup that is still running.
                this.disposables.add(subscribe);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("widgetRepository");
                throw null;
            }
        } catch (Throwable throwable) {
            // Rethrows any failure unchecked and without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /** The edited widget, posted when it is loaded, replaced or changed. */
    public final LiveData<Widget> getDataChanged() {
        return pendingSubscriptions;
    }

    public final Application getApp() {
        return application;
    }

    /** Takes the picked data: its type and, for a project or a priority, its id and name. */
    public final void updateData(WidgetDataTypeItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        widget.setDataType(data.getDataType());
        widget.setDataValue(data.getDataValue());
        widget.setDataText(data.getDataText());
        pendingSubscriptions.setValue(widget);
    }

    /**
     * Stores the widget, unsynced and stamped now, off the main thread; then redraws the widgets
     * and calls onSaved on the main thread.
     */
    public final void save(Function0<Unit> onSaved) {
        Intrinsics.checkNotNullParameter(onSaved, "onSaved");
        // Captured now, so a later replacement of widget does not change what this save stores.
        final Widget saved = widget;
        final WidgetDao widgetDao = widgetRepository.widgetDao;
        Completable store = Completable.fromAction(() -> {
            saved.setSynced(false);
            saved.setUpdateTimestamp(System.currentTimeMillis());
            // The insert runs inside a database transaction on the io thread.
            widgetDao.database.runInTransaction(() -> widgetDao.insertAdapter.insert(saved));
        });
        this.disposables.add(store.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
            // Runs only after the insert has completed, and redraws the widgets before calling
            // onSaved, both on the main thread.
            widgetRepository.update(0);
            onSaved.invoke();
        }));
    }

    @Override
    public final void onCleared() {
        // Cancels a pending title lookup or save; a save cancelled before its completion reaches
        // the main thread never calls onSaved.
        this.disposables.dispose();
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked throwables escape without
     * being declared; the return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
