/*
 * Routes each TaskOverviewViewModel update into the activity's main menu. invoke fetches the menu
 * binding fresh on every call. By kind it then pushes items into every matching menu row, sets the
 * user on the header binding, or updates the footer's change count. Row updates reach every body
 * child of the right type, so duplicate rows all get the same list.
 */
package com.zalranix.takewith;

import android.view.View;
import android.view.ViewGroup;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.MainActivity;
import com.zalranix.takewith.ui.menu.FooterView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observers of TaskOverviewViewModel in MainActivity: 0 the filter rows, 1 the count of unseen
 * changes, 2 the signed-in user, 3 the categories (the projects rows).
 */
public final class MainActivityCallback implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Fetched on each call rather than cached, so it follows the menu view's current binding.
        MainMenuBinding menuBinding = this.activity.mainMenuView.getBinding();
        switch (this.kind) {
            case 0: {
                ViewGroup body = menuBinding.body;
                for (int i = 0; i < body.getChildCount(); i++) {
                    View child = body.getChildAt(i);
                    // Only FiltersMenuItem children take the list; other rows are skipped.
                    if (child instanceof FiltersMenuItem) {
                        ((FiltersMenuItem) child).setItems((List) value);
                    }
                }
                break;
            }
            case 2: {
                // The header's first child must be a HeaderView whose binding is a
                // MenuHeaderBindingImpl, or the casts throw.
                MenuHeaderBindingImpl header = (MenuHeaderBindingImpl) ((HeaderView) menuBinding.header.getChildAt(0)).binding;
                header.user = (User) value;
                synchronized (header) {
                    // Setting bit 1 under the binding's lock marks the user changed, so the rebind
                    // requested next redraws the header.
                    header.dirtyFlags |= 1L;
                }
                header.requestRebind();
                break;
            }
            case 3: {
                // The projects with their open-task counts.
                ArrayList<MenuItemData> rows = new ArrayList<>();
                for (Object each : (List) value) {
                    Category category = (Category) each;
                    // E.g. a category with id 5, name Home and 3 tasks becomes one row holding
                    // those three values.
                    rows.add(new MenuItemData(category.getId(), category.getName(), category.getTasksCount()));
                }
                ViewGroup body = menuBinding.body;
                for (int i = 0; i < body.getChildCount(); i++) {
                    if (body.getChildAt(i) instanceof CategoriesMenuItem) {
                        ((CategoriesMenuItem) body.getChildAt(i)).setItems(rows);
                    }
                }
                break;
            }
            // Kind 1 and every unlisted kind land here; the value must be an Integer.
            default:
                ((FooterView) menuBinding.footer.getChildAt(0)).setChangeCount((Integer) value);
                break;
        }
        // Function1 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
