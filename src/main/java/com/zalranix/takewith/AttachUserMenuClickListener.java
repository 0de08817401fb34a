/*
 * Any menu item whose id is not R.id.email opens the contact picker, and both paths report the
 * click as handled. The email path casts activity to CategoryUsersActivity, so that path works
 * only when this listener is built with that screen.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.zalranix.takewith.ui.activity.CategoryUsersActivity;

import kotlin.Unit;

/**
 * Item click of CategoryUsersActivity's attach-user menu (kind 3): "email" asks for the address
 * and attaches it; "contacts" opens the contact picker on email addresses, whose pick comes back
 * as request 1 and is attached.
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
        if (item.getItemId() == R.id.email) {
            EditText input = new EditText(this.activity);
            // The email variation brings up the address keyboard. The text is not otherwise
            // checked before it is passed on.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            MaterialDialog dialog = new MaterialDialog(this.activity, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.add_users, null);
            DialogCustomViewExtKt.customView(dialog, null, input, false, false, false, true);
            dialog.positiveButton(R.string.ok, null, shown -> {
                ((CategoryUsersActivity) this.activity).attachUserByEmail(input.getText().toString().trim());
                return Unit.INSTANCE;
            });
            dialog.negativeButton(R.string.cancel, null, null);
            dialog.show();
            return true;
        }
        // Request code 1 is the value the activity's result handling must match to read the picked
        // address.
        this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Email.CONTENT_URI), 1);
        return true;
    }
}
