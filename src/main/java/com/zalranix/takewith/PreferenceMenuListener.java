/*
 * Offers a long-press copy action for a preference's summary. Building the context menu adds a
 * single Copy item, with the summary as header, only when copying is enabled and the summary is
 * non-empty. Clicking that item puts the summary on the clipboard and shows a toast naming what
 * was copied.
 */
package com.zalranix.takewith;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.preference.Preference;

public final class PreferenceMenuListener implements View.OnCreateContextMenuListener, MenuItem.OnMenuItemClickListener {
    public final Preference preference;

    public PreferenceMenuListener(Preference preference) {
        this.preference = preference;
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public final void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        Preference preference = this.preference;
        CharSequence text = preference.getSummary();
        // Without this guard an empty header and a Copy item that copies nothing would appear;
        // returning leaves the menu unchanged.
        if (!preference.isCopyingEnabled() || TextUtils.isEmpty(text)) {
            return;
        }
        contextMenu.setHeaderTitle(text);
        contextMenu.add(0, 0, 0, R.string.copy).setOnMenuItemClickListener(this);
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Preference preference = this.preference;
        ClipboardManager clipboardManager = (ClipboardManager) preference.getContext().getSystemService("clipboard");
        // The summary is read again at click time, so a change made after the menu opened is what
        // gets copied.
        CharSequence text = preference.getSummary();
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Preference", text));
        Context context = preference.getContext();
        Toast.makeText(context, context.getString(R.string.preference_copied, text), Toast.LENGTH_SHORT).show();
        return true;
    }
}
