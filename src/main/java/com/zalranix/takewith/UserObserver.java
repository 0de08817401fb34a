/*
 * One Observer class serving three LiveData streams of CategoryUsersActivity, chosen by kind.
 */
package com.zalranix.takewith;

import androidx.lifecycle.Observer;

import com.zalranix.takewith.ui.activity.CategoryUsersActivity;

/** Observers of CategoryUsersActivity: 0 the user list, 1 the busy state, 2 an error message. */
public final class UserObserver implements Observer {
    public final CategoryUsersActivity activity;
    public final int kind;

    public UserObserver(CategoryUsersActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // A new CategoryUsersObserver of kind 2 is made on every change and given the
                // value.
                new CategoryUsersObserver(this.activity, 2).onChanged(value);
                break;
            case 1:
                // The list is disabled only while the value is Boolean TRUE; false or null enable
                // it again.
                this.activity.getBinding().recyclerView.setEnabled(!Boolean.TRUE.equals(value));
                break;
            default:
                // Null is skipped, so clearing the message shows no toast; any other value must be
                // a String.
                if (value != null) {
                    ToastUtils.showToast(this.activity, (String) value);
                }
                break;
        }
    }
}
