/*
 * Holds a task's place choice across configuration changes. The place repository comes from the
 * app component when the model is made, and onCleared disposes the subscription set so pending
 * work stops with the screen.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import com.zalranix.takewith.datasource.db.table.Task;

import io.reactivex.disposables.CompositeDisposable;

/** View model of a task being given a place: the task (item) and the id of the chosen place. */
public final class EditPlaceViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final PlaceRepository placeRepository = (PlaceRepository) AppLocator.getComponent().placeRepositoryProvider.get();
    public Task item;
    public String placeId;

    @Override
    public final void onCleared() {
        this.disposables.dispose();
    }
}
