/*
 * Binds a User and a MainActivity click listener onto a menu header. User changes refresh the
 * picture, email, name and upgraded icon, and activity changes set the layout's click listener.
 * Changes mark bits in dirtyFlags, and invalidateAll marks everything. executeBindings consumes
 * the flags and applies only the groups they select.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalranix.takewith.datasource.db.table.User;
import com.zalranix.takewith.ui.activity.MainActivity;

public final class MenuHeaderBindingImpl extends MenuHeaderBinding{
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        long flags;
        // The flags are read and cleared under the lock, so a change made during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        User user = this.user;
        String email = null;
        MainActivity activity = this.clickListener;
        String picture = null;
        String name = null;
        boolean upgraded = false;
        // Bit 0x1 marks the user as changed, bit 0x2 the activity
        long userFlags = flags & 9L;
        // Mask 9 also admits bit 0x8, so the value 8 set by invalidateAll refreshes both groups (8
        // & 9 = 8 and 8 & 10 = 8). With a null user, the views still receive null text and image
        // and false for the upgraded icon.
        if (userFlags != 0L && user != null) {
            picture = user.getPicture();
            upgraded = user.isUpgraded();
            name = user.getName();
            email = user.getEmail();
        }

        long activityFlags = flags & 10L;
        if (userFlags != 0L) {
            DbUtil.loadImage(this.userPicture, picture);
            TextViewBindingAdapter.setText(this.userEmail, email);
            DbUtil.setVisible(this.upgradedIcon, upgraded);
            TextViewBindingAdapter.setText(this.userName, name);
        }

        if (activityFlags != 0L) {
            this.userLayout.setOnClickListener(activity);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object sender) {
        return false;
    }

    public MenuHeaderBindingImpl(DataBindingComponent component, View root, ImageView userPicture, TextView userEmail, LinearLayout userLayout, ImageView upgradedIcon, TextView userName) {
        super(component, root, userPicture, userEmail, userLayout, upgradedIcon, userName);
    }
}
