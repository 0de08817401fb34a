/*
 * Holds the selected date for a task screen and its formatted title. On each new day it subscribes
 * to the task table through a transformer that limits tasks to a window of roughly one month
 * starting that day. Results are mapped on the io scheduler and delivered on the main thread to a
 * callback bound to this model. The subscription lives in a CompositeDisposable that is cleared on
 * reselection and disposed when the model is cleared.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.MutableLiveData;
import java.util.Calendar;
import java.util.Date;
import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class TaskDateViewModel extends ViewModel {
  public final MutableLiveData stateChanges;
  
  public final CompositeDisposable disposables;
  
  public Date selectedDate;
  public final CategoryRepository taskListRepository;

  public final SyncPreferences preferenceManager;
  
  /**
   * Start of the last day that was queried; picking another time on the same day keeps the current
   * subscription.
   */
  public Date lastAppliedDate;

  /** The selected day as the today screen's title shows it. */
  public final androidx.databinding.ObservableField<String> dateText = new androidx.databinding.ObservableField<>();
  
  public TaskDateViewModel() {
    this.stateChanges = new MutableLiveData();
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    this.disposables = compositeDisposable;
    Date date = Calendar.getInstance().getTime();
    Intrinsics.checkNotNullExpressionValue(date, "getTime(...)");
    this.selectedDate = date;
    this.dateText.set(DateUtils.formatDate(date));
    AppComponent companion = App.appComponent;
    AppComponent appComponent = AppCompanion.getAppComponent();
    this.preferenceManager = (SyncPreferences) appComponent.preferencesProvider.get();
    this.taskListRepository = (CategoryRepository) appComponent.taskListRepositoryProvider.get();
  }
  
  public final void selectDate(Date date) {
    Intrinsics.checkNotNullParameter(date, "date");
    this.selectedDate = date;
    this.dateText.set(DateUtils.formatDate(date));
    // The window runs from the start of the chosen day to the end of the day before the same date
    // next month; for example, the 15th of January gives 15 January 00:00 to the end of 14
    // February, and 31 January gives an end of 27 or 28 February after the month clamp.
    Date startDate = DateUtils.startOfDay(date);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(DateUtils.startOfDay(date));
    calendar.add(Calendar.MONTH, 1);
    calendar.add(Calendar.DAY_OF_MONTH, -1);
    Date date2 = calendar.getTime();
    Intrinsics.checkNotNullExpressionValue(date2, "getTime(...)");
    Date endDate = DateUtils.endOfDay(date2);
    // Checked after selectedDate and the title are updated, so those still change even when the
    // query is skipped.
    if (this.lastAppliedDate != null && this.lastAppliedDate.getTime() == startDate.getTime())
      return; 
    this.lastAppliedDate = startDate;
    // Drops the previous subscription before a new one is added, so only one task stream is live.
    this.disposables.clear();
    CategoryRepository repository = this.taskListRepository;
    if (repository != null) {
      AppComponent companion = App.appComponent;
      int highlightColor = AppCompanion.getThemeHelper().resolveThemeAttribute(R.attr.colorAccent);
      Flowable source = repository.getTaskDao().observeTasks()
              .subscribeOn(Schedulers.io());
      TaskDateTransformer transformer = new TaskDateTransformer();
      transformer.startDate = startDate;
      transformer.endDate = endDate;
      transformer.repository = repository;
      transformer.highlightColor = highlightColor;
      Flowable observable = source.map(transformer)
              .observeOn(AndroidSchedulers.mainThread());
      ProxyCallback onNext = new ProxyCallback(this, 13);
      Consumer onError = Functions.ON_ERROR_MISSING;
      ObserverWrapper observer = new ObserverWrapper(onNext, onError);
      observable.subscribe(observer);
      // Registering the observer lets clear() and dispose() cancel the stream.
      this.disposables.add(observer);
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("taskListRepository");
      throw null;
    }
  }
  
  @Override
  public final void onCleared() {
    // After dispose the composite is finished, and anything added later is disposed at once.
    this.disposables.dispose();
  }
}
