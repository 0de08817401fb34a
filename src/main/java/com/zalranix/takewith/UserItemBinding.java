/*
 * Data binding for a user row that shows the name, email and avatar of a User and toggles the
 * visibility of two views from the selected and enabled flags. Each setter stores its value, sets
 * its own dirty bit (user 1, enabled 2, selected 4) and requests a rebind. invalidateAll sets bit
 * 8, which every mask in executeBindings includes. executeBindings then updates only the views
 * whose bits are set.
 */
package com.zalranix.takewith;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zalranix.takewith.datasource.db.table.User;

public final class UserItemBinding extends BaseViewHolder {
    public long dirtyFlags;
    public User user;
    public boolean selected;
    public boolean enabled;
    public final ImageView avatarView;
    public final ImageView pictureView;
    public final TextView emailView;
    public final TextView nameView;
    public final TextView statusView;

    static {
        DEFAULT_INDEX = 0;
    }

    public UserItemBinding(View view) {
        super(view, 0, null);
        // Six slots: 0 is the root layout, and 1 to 5 are the avatar, name, email, status and
        // picture views.
        Object[] objs = BaseViewHolder.mapBindings(view, 
                6, null, null);
        this.avatarView = (ImageView) objs[1];
        this.emailView = (TextView) objs[3];
        this.nameView = (TextView) objs[2];
        this.pictureView = (ImageView) objs[5];
        this.dirtyFlags = -1;
        this.avatarView.setTag((Object) null);
        this.emailView.setTag((Object) null);
        ((LinearLayout) objs[0]).setTag((Object) null);
        this.statusView = (TextView) objs[4];
        this.statusView.setTag((Object) null);
        this.nameView.setTag((Object) null);
        this.pictureView.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String name = null;
        String avatar = null;
        String email = null;
    
        long flags;
        User user;
        boolean isEnabled;
        boolean isSelected;
        
        // The flags are read and cleared under the lock the setters use, so a setter racing with
        // binding leaves its bit for the next pass.
        synchronized (this) {
            long flags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
            flags = flags2;
        }
        user = this.user;
        isEnabled = this.enabled;
        isSelected = this.selected;
        // Mask 9 means a user change or a full rebind. For example, after only setSelected the
        // flags are 4: 4 & 9 and 4 & 10 are 0 and 4 & 12 is 4, so only the visibility of
        // pictureView changes.
        long userFlag = flags & 9;
        // With a null user the three values stay null and are still passed on to the views.
        if (userFlag != 0 && user != null) {
            name = user.getName();
            email = user.getEmail();
            avatar = user.getPicture();
        }
        long selectedFlag = flags & 12;
        
        if (userFlag != 0) {
            DbUtil.loadImage(this.avatarView, avatar);
            TextViewBindingAdapter.setText(this.emailView, email);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((flags & 10) != 0) {
            // statusView follows enabled, and pictureView follows selected.
            DbUtil.setVisible(this.statusView, isEnabled);
        }
        if (selectedFlag != 0) {
            DbUtil.setVisible(this.pictureView, isSelected);
        }
    }

    @Override
    public boolean onFieldChange(int n, int n1, Object obj) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        this.requestRebind();
    }

    public void setUser(User user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Each setter passes its own property id; the dirty bit is set before the rebind request
        // so that executeBindings sees it.
        this.notifyPropertyChanged(26);
        this.requestRebind();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        this.notifyPropertyChanged(22);
        this.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(28);
        this.requestRebind();
    }

    public static final int DEFAULT_INDEX;
}
