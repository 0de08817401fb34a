package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Item click of CategoryUsersActivity's attach-user menu (kind 3): opens the contact picker on
 * email addresses; the picked address comes back as request 1 and is attached.
 */
public final class AttachUserMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;
    public final int kind;

    public AttachUserMenuClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI), 1);
        return true;
    }
}
