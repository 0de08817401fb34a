/*
 * Runs a Room query on the io scheduler and delivers the results on the main thread into the
 * activity's ThingListViewModel, which feeds the filtered list shown in a material-dialogs dialog.
 * show() seeds the view model, builds the dialog and list, then starts the query; search text and
 * row taps go back through the view model. dialog and adapter are set only by show(), and
 * onItemClick relies on that.
 */
package com.zalranix.takewith;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.zalranix.takewith.datasource.db.table.Thing;

import java.util.List;

import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * Chooser of the things to take along: lists the user's things not yet attached to the task (or
 * to the place, when placeId is given), with a search box; a picked thing is attached and the
 * chooser closes. The list lives in the activity's ThingListViewModel.
 */
public final class ThingSelector implements ItemClickListener, ItemMenuClickListener, SearchView.OnQueryTextListener {
    public final FragmentActivity activity;
    public final String taskId;
    public final String placeId;
    public final List excludedThings;
    public final ThingListViewModel viewModel;
    public MaterialDialog dialog;
    public PlaceAdapter adapter;

    /** defaults is the mask of the arguments left out; bit 4 stands for placeId (then null). */
    public ThingSelector(FragmentActivity activity, String taskId, String placeId, List excludedThings, int defaults) {
        this.activity = activity;
        this.taskId = taskId;
        // Example: defaults 4 sets placeId to null even if one was passed, while defaults 0 keeps
        // it.
        this.placeId = (defaults & 4) != 0 ? null : placeId;
        this.excludedThings = excludedThings;
        // The model is scoped to the activity, so the same view model is reused by every chooser
        // shown in that activity.
        this.viewModel = new ViewModelProvider(activity).get(ThingListViewModel.class);
    }

    public final void show() {
        ThingListViewModel viewModel = this.viewModel;
        // fetchThing attaches to the place when primaryId is set, otherwise to the task.
        viewModel.primaryId = this.placeId;
        // Only one of the two ids is set: with a place, secondaryId is null; without one, the task
        // id goes there.
        viewModel.secondaryId = this.placeId == null ? this.taskId : null;
        viewModel.thingList = this.excludedThings;
        viewModel.query = "";
        MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogLifecycles.bindLifecycle(dialog, this.activity);
        DialogCustomViewExtKt.customView(dialog, R.layout.dialog_select_thing, null, false, false, false, false);
        dialog.title(R.string.things, null);
        dialog.negativeButton(R.string.cancel, null, null);
        // Queries still running are dropped with the chooser.
        DialogCallbackExtKt.onDismiss(dialog, closed -> {
            // clear is used rather than dispose, so the composite can still take work when the
            // chooser opens again.
            viewModel.disposables.clear();
            return Unit.INSTANCE;
        });
        dialog.show();
        // Kept for onItemClick, which closes this dialog once the pick is attached.
        this.dialog = dialog;
        View view = DialogCustomViewExtKt.getCustomView(dialog);
        PlaceAdapter adapter = new PlaceAdapter(this, this, 1);
        this.adapter = adapter;
        RecyclerView recyclerView = view.findViewById(R.id.placesRecyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.activity, DividerItemDecoration.VERTICAL), -1);
        SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setQueryHint(this.activity.getString(R.string.search));
        searchView.setOnQueryTextListener(this);
        viewModel.filteredItems.observe(this.activity, items -> adapter.setItems((List) items));
        // The things already attached are left out; the user's own, not deleted, by name.
        StringBuilder builder = new StringBuilder("SELECT * FROM thing WHERE thingId NOT IN (");
        int size = this.excludedThings.size();
        // One placeholder per excluded thing. Example: two things give NOT IN (?,?), bound at 1
        // and 2, with the user id at 3 and 3 arguments acquired.
        StringUtil.appendPlaceholders(builder, size);
        builder.append(") AND ownerId = ? AND thingDeleted = 0 ORDER BY name ASC");
        // With no excluded things, SQLite reads NOT IN () as true for every row, so all of the
        // user's things are listed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        for (int index = 0; index < size; index++) {
            query.bindString(index + 1, ((Thing) this.excludedThings.get(index)).getId());
        }
        query.bindLong(size + 1, UserSession.getInstance().getCurrentUserId());
        ThingDao thingDao = viewModel.thingRepository.thingDao;
        // The callable reruns whenever the thing table changes, so the list follows edits while
        // the chooser is open. Its disposable goes into the view model's composite, which the
        // dismiss handler clears.
        viewModel.disposables.add(RoomObservables.createFlowable(thingDao.database, false, new String[]{"thing"}, new ThingQueryCallable(thingDao, query, 5))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback(20, viewModel, this.excludedThings), Functions.ON_ERROR_MISSING));
    }

    @Override
    public final void onItemClick(View view, int position) {
        Thing thing = this.adapter.getItem(position);
        // A position with no item does nothing.
        if (thing == null) {
            return;
        }
        MaterialDialog dialog = this.dialog;
        // The dialog is captured in a local, so the callback closes the dialog that was open when
        // the row was tapped.
        this.viewModel.fetchThing(thing.getId(), () -> {
            dialog.dismiss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void onItemMenuClick(View view, int position) {
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        this.viewModel.filterThings(query);
        // true reports the event as handled; filtering runs both on submit and on every keystroke.
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        this.viewModel.filterThings(newText);
        return true;
    }
}
