/*
 * Feeds androidx Observer updates into the activity's user list and data binding, with one class
 * serving three kinds of value picked by the mode given at construction. Mode 0 takes a Category,
 * mode 1 a User as owner, and any other mode a List of User; a value of the wrong type for the
 * mode fails on its cast. Modes 0 and 2 need the activity's userAdapter to be set before the first
 * change arrives, or onChanged throws.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Observer;

import com.zalranix.takewith.datasource.db.table.Category;
import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.CategoryUsersActivity;

import java.util.ArrayList;
import java.util.List;

public final class CategoryUsersObserver implements Observer {
    public final int mode;
    public final CategoryUsersActivity activity;

    // 0: category, 1: owner, other: user list
    public CategoryUsersObserver(CategoryUsersActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0: {
                CategoryUsersActivity activity = this.activity;
                Category category = (Category) value;
                int defaultValue = CategoryUsersActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(category, "category");
                UserAdapter userAdapter = activity.userAdapter;
                if (userAdapter != null) {
                    // Only the field is replaced; the adapter is not notified here, so rows
                    // already bound keep their old category until they are rebound.
                    userAdapter.category = category;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
                    throw null;
                }
            }
            case 1: {
                CategoryUsersActivity activity = this.activity;
                User user = (User) value;
                int defaultValue = CategoryUsersActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(user, "owner");
                // sets the owner on the binding and requests a rebind
                CategoryUsersBindingImpl binding = (CategoryUsersBindingImpl) activity.getBinding();
                binding.owner = user;
                // The dirty flag is set while holding the binding's lock, so this
                // read-modify-write of dirtyFlags is not interleaved with other code that locks
                // the binding.
                synchronized (binding) {
                    binding.dirtyFlags |= 0x10L;
                }
                binding.notifyPropertyChanged(18);
                binding.requestRebind();
                return;
            }
            default: {
                CategoryUsersActivity activity = this.activity;
                List<User> list = (List) value;
                int defaultValue = CategoryUsersActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(list, "users");
                UserAdapter userAdapter = activity.userAdapter;
                if (userAdapter != null) {
                    ArrayList arrayList = userAdapter.users;
                    // The old size is read before clearing because the removal notice needs it:
                    // with 3 old users and 5 new ones the adapter sees items 0 to 2 removed, then
                    // 5 items inserted from 0.
                    int size = arrayList.size();
                    arrayList.clear();
                    userAdapter.notifyItemRangeRemoved(0, size);
                    arrayList.addAll(list);
                    userAdapter.notifyItemRangeInserted(0, arrayList.size());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userAdapter");
                throw null;
            }
        }
    }
}
