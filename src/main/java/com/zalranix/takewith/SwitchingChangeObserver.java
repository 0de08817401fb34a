/*
 * Receives observed values and applies them to a UI object whose class depends on type. Depending
 * on the branch, it enables a dialog button, refills list adapters, shows or hides empty and
 * content views by list size, builds and shows a category picker dialog, runs a pending Boolean
 * action, or applies a preference root to a widget settings fragment. The constructor fixes both
 * type and target, and onChanged casts target and data to whatever the chosen branch expects, so a
 * mismatched pair fails with ClassCastException. Several branches rebuild an adapter's list in
 * place: they clear it, report the removed range, add the new items and report the inserted range.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import com.afollestad.materialdialogs.MaterialDialog;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zalranix.takewith.datasource.db.table.Task;
import com.zalranix.takewith.datasource.db.table.Widget;
import com.zalranix.takewith.ui.activity.DateTimeChooserActivity;
import com.zalranix.takewith.ui.activity.EditCategoryActivity;
import com.zalranix.takewith.ui.activity.PlaceInfoActivity;
import com.zalranix.takewith.ui.activity.SnoozeActivity;

import java.util.ArrayList;
import java.util.List;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

/** Forwards an observed change to one of several screens, chosen by {@code type}. */
public final class SwitchingChangeObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 8 pick specific screens, and any other value falls
     * through to the widget settings branch.
     */
    public final int type;
    /**
     * The screen object acted on; its runtime class must match the cast in the branch that type
     * selects.
     */
    public final Object target;
    public SwitchingChangeObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onChanged(Object data) {
        int i = type;
        Object _this = target;
        switch(i) {
            // 0
            case 0:
                PlaceFragment placeFragment = (PlaceFragment) _this;
                // Unboxing means a null value throws NullPointerException here, before the dialog
                // is looked at.
                boolean isEnabled = (Boolean) data;
                MaterialDialog dialog = (MaterialDialog) placeFragment.dialog;
                // A null dialog ends the call with an exception rather than skipping it, so the
                // button is only touched once the fragment's dialog has been assigned.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
                // Enables or disables the action button fetched at index 1 to match the observed
                // flag.
                ViewModelUtils.getActionButton(1, dialog).setEnabled(isEnabled);
                return;

            // 1
            case 1:
                DateTimeChooserActivity chooserActivity = (DateTimeChooserActivity) _this;
                // The value is taken as the complete new reminder list, not as a change to apply.
                ArrayList list = (ArrayList)data;
                int requestCode = DateTimeChooserActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(list,"reminderList");
                EditReminderAdapter editReminderAdapter = chooserActivity.editReminderAdapter;
                if (editReminderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("editReminderAdapter");
                    throw null;
                }
                // Replaces the backing list in place, capturing the old size before clearing so
                // the removal notice covers exactly the old rows; e.g. 3 old and 5 new reminders
                // give removed(0, 3) then inserted(0, 5).
                ArrayList reminders = editReminderAdapter.items;
                int size = reminders.size();
                reminders.clear();
                editReminderAdapter.notifyItemRangeRemoved(0, size);
                reminders.addAll(list);
                editReminderAdapter.notifyItemRangeInserted(0, reminders.size());
                return;

            // 2
            case 2:
                PlaceInfoActivity place = (PlaceInfoActivity)_this;
                List things = (List)data;
                int defaultValue = PlaceInfoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(things,"things");
                ThingAdapter thingAdapter = place.thingAdapter;
                if (thingAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                    throw null;
                }
                // The visibility checks below read the adapter's things after this call, not the
                // incoming list.
                thingAdapter.setThings(things);
                View view = place.getBinding().recyclerView;
                ThingAdapter thingAdapter2 = place.thingAdapter;
                if (thingAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                    throw null;
                }
                // Shows the list (0, VISIBLE) only when the adapter holds at least one thing;
                // otherwise it is GONE (8) and takes no layout space.
                view.setVisibility(thingAdapter2.things.size() > 0 ? 0 : 8);
                View view2 = place.getBinding().frameLayout;
                ThingAdapter thingAdapter3 = place.thingAdapter;
                if (thingAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                    throw null;
                }
                // The frame layout is shown only when there are things and the view model's place
                // has both latitude and longitude; e.g. 2 things with a null longitude keep it
                // GONE, and an empty list hides it whatever the location.
                boolean hasLocation = false;
                if (thingAdapter3.things.size() > 0) {
                    PlaceInfoViewModel viewModel = place.getViewModel();
                    if (viewModel.place.getLocationLatitude() != null && viewModel.place.getLocationLongitude() != null) {
                        hasLocation = true;
                    }
                }
                view2.setVisibility(hasLocation ? 0 : 8);
                return;

            // 3
            case 3:
                CategoryPicker categoryPicker = (CategoryPicker)_this;
                List categories = (List)data;
                Intrinsics.checkNotNullParameter(categories,"categories");
                // The picker's activity serves both as the dialog's context and as the starter of
                // the category editor below.
                androidx.fragment.app.FragmentActivity context2 = (androidx.fragment.app.FragmentActivity)categoryPicker.activity;
                MaterialDialog dismissibleDialog = (MaterialDialog) categoryPicker.dialog;
                // The dialog is built once and stored in categoryPicker.dialog; later emissions
                // only show the stored instance again.
                if(dismissibleDialog == null) {
                    MaterialDialog dismissibleDialog2 = new MaterialDialog(context2, MaterialDialog.getDEFAULT_BEHAVIOR());
                    DialogLifecycles.bindLifecycle(dismissibleDialog2,context2);
                    DialogCustomViewExtKt.customView(dismissibleDialog2,R.layout.dialog_select_category,null,false,false,false,true);
                    dismissibleDialog2.title(R.string.select_project, null);
                    // With auto-dismiss off, pressing a button does not close the dialog by
                    // itself, so the callbacks decide when it closes.
                    dismissibleDialog2.noAutoDismiss();
                    // Callback index 0 backs the create button, 1 the clear button and 2 the
                    // dismiss handler, and all three share categoryPicker.
                    dismissibleDialog2.positiveButton(R.string.create_project, null, new CategoryPickerCallback(categoryPicker,0));
                    dismissibleDialog2.negativeButton(R.string.clear, null, new CategoryPickerCallback(categoryPicker,1));
                    ContinuationEnqueuer.setOnDismiss(dismissibleDialog2,new CategoryPickerCallback(categoryPicker,2));
                    dismissibleDialog2.show();
                    categoryPicker.dialog = dismissibleDialog2;
                } else {
                    dismissibleDialog.show();
                }
                // Reading the field again lets a newly built dialog and a reused one be filled the
                // same way.
                MaterialDialog shownDialog = (MaterialDialog) categoryPicker.dialog;
                if(shownDialog != null) {
                  DialogSelectCategoryBinding dialogBinding = (DialogSelectCategoryBinding)BindingInflater.getBinding(DialogCustomViewExtKt.getCustomView(shownDialog));
                  // Without a binding for the custom view, the list is left unchanged, but the
                  // empty-list handling below still runs.
                  if (dialogBinding != null) {
                    RecyclerView recyclerView = dialogBinding.recyclerView;
                    categoryPicker.getTreeBuilder();
                    // A fresh adapter is created on every emission and stored on the picker before
                    // it is filled.
                    SelectCategoryAdapter categoryAdapter = new SelectCategoryAdapter(categoryPicker);
                    categoryPicker.adapter = categoryAdapter;
                    CategoryTreeBuilder categoryTree = categoryPicker.getTreeBuilder();
                    ArrayList newList = new ArrayList<>();
                    // Builds the tree items with null as the first argument and collects them into
                    // newList, which then replaces the adapter's items with the same
                    // remove-then-insert notices as the other branches.
                    categoryTree.buildItems(null,categories,newList);
                    ArrayList arrayList2 = categoryAdapter.items;
                    int size2 = arrayList2.size();
                    arrayList2.clear();
                    categoryAdapter.notifyItemRangeRemoved(0,size2);
                    arrayList2.addAll(newList);
                    categoryAdapter.notifyItemRangeInserted(0,arrayList2.size());
                    SelectCategoryAdapter adapter2 = (SelectCategoryAdapter) categoryPicker.adapter;
                    if(adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                     }
                     recyclerView.setAdapter(adapter2);
                     recyclerView.addItemDecoration(new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL),-1);
                   }
                }
                // An empty list leaves nothing to pick, so the dialog is hidden rather than
                // dismissed and stays stored for reuse. The category editor then opens with a null
                // categoryId.
                if(categories.isEmpty()) {
                    MaterialDialog dismissibleDialog0 = (MaterialDialog) categoryPicker.dialog;
                    if(dismissibleDialog0 != null) {
                        dismissibleDialog0.hide();
                    }
                    int editRequestCode = EditCategoryActivity.REQUEST_CODE;
                    Intrinsics.checkNotNullParameter(context2,"context");
                    Intent intent = new Intent(context2,EditCategoryActivity.class);
                    intent.putExtra("categoryId",(String)null);
                    context2.startActivity(intent);
                }
                return;

            // 4
            case 4:
                DialogOwner owner = (DialogOwner)_this;
                List places = (List)data;
                Intrinsics.checkNotNullParameter(places,"places");
                // A null adapter throws before the list is set, while a null binding throws only
                // after the new places are already in the adapter.
                PlaceAdapter adapter = (PlaceAdapter) owner.adapter;
                if(adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter.setItems(places);
                ActivityPlacesBinding binding = (ActivityPlacesBinding) owner.binding;
                if(binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The empty view is visible (0) only for an empty list and GONE (8) otherwise.
                binding.emptyView.setVisibility(places.isEmpty() ? 0 : 8);
                return;

            // 5
            case 5:
                // Same pattern as the places branch, applied to a things page with its own adapter
                // and binding.
                ThingsPage thingsPage = (ThingsPage)_this;
                List thingList = (List)data;
                Intrinsics.checkNotNullParameter(thingList,"things");
                PlaceAdapter adapter2 = (PlaceAdapter) thingsPage.adapter;
                if(adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                adapter2.setItems(thingList);
                ThingsBinding thingsBinding = (ThingsBinding) thingsPage.binding;
                if(thingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                thingsBinding.emptyView.setVisibility(thingList.isEmpty() ? 0 : 8);
                return;

            // 6
            case 6:
                SnoozeActivity snoozeActivity = (SnoozeActivity)_this;
                Task task = (Task)data;
                int snoozeValue = SnoozeActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(task,"task");
                // Requires a non-null task and obtains the binding through bindingLazy; the branch
                // changes nothing else.
                Object value = snoozeActivity.bindingLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(value,"getValue(...)");
                SnoozeBinding snoozeBinding = (SnoozeBinding)value;
                return;

            // 7
            case 7:
                TasksFragment fragment = (TasksFragment) target;
                Boolean granted = (Boolean)data;
                // Unboxing forces a non-null value: a null one throws here, before any pending
                // action runs.
                granted.booleanValue();
                Function1 pendingAction = fragment.pendingAction;
                // With no pending action set, the value is dropped; otherwise the action receives
                // the same Boolean.
                if (pendingAction != null) {
                    pendingAction.invoke(granted);
                }
                return;

            // 8
            case 8:
                ThingsScreen userAdapter = (ThingsScreen) _this;
                List thingItems = (List)data;
                Intrinsics.checkNotNullParameter(thingItems,"things");
                UserAdapter adapter3 = userAdapter.thingAdapter;
                if(adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thingAdapter");
                    throw null;
                }
                // Same in-place replacement as the reminders branch: clear, report the old count
                // as removed, add all, report the new count as inserted.
                ArrayList arrayList3 = adapter3.items;
                int size3 = arrayList3.size();
                arrayList3.clear();
                adapter3.notifyItemRangeRemoved(0,size3);
                arrayList3.addAll(thingItems);
                adapter3.notifyItemRangeInserted(0,arrayList3.size());
                return;

            // 9
            default:
                // Any type other than 0 to 8 lands here, so target must be a WidgetConfigFragment.
                WidgetConfigFragment configFragment = (WidgetConfigFragment) target;
                Widget widget = (Widget)data;
                int widgetRequestCode = WidgetConfigFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(widget,"widget");
                BaseBundle arguments = configFragment.getArguments();
                // Missing arguments or a missing preferenceRoot key yield null, and then nothing
                // is applied.
                String rootDir = arguments == null ? null : arguments.getString("preferenceRoot");
              if (rootDir != null) {
                configFragment.applyPreferenceRoot(rootDir);
            }
        }
    }
}
