/*
 * Dialog fragment that hands out its reminder view model. A static key handler lets one delete
 * keystroke remove a whole emoji span next to or around a collapsed cursor, rather than part of
 * it.
 */
package com.zalranix.takewith;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiSpan;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/** Dialog that sets a reminder as an offset from the task's start or end. */
public class PlaceFragment extends DialogFragment {
    public Object dialog;

    /**
     * A ViewModelProvider scoped to this fragment returns the same ReminderViewModel on every call
     * while the fragment's view model store lives, so repeated calls share one state.
     */
    public final ReminderViewModel getReminderViewModel() {
        return new ViewModelProvider(this).get(ReminderViewModel.class);
    }

    /**
     * Deletes a whole emoji for a delete key (forward delete when asked) pressed without modifier
     * keys at a collapsed cursor: the first EmojiSpan that ends at the cursor (starts at it, for
     * forward delete) or holds it is removed whole. True when something was deleted.
     */
    public static boolean handleDeleteKey(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        // Shortcuts that combine a modifier key with delete are left to the default handling.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        // Selection offsets are -1 when the text has no selection. A range selection is also left
        // to the default deletion.
        if (start == -1 || end == -1 || start != end) {
            return false;
        }
        EmojiSpan[] spans = editable.getSpans(start, end, EmojiSpan.class);
        if (spans != null) {
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Example: take an emoji spanning 3 to 5. With the cursor at 5, backspace removes
                // it because the span end equals the cursor. With the cursor at 3, only forward
                // delete removes it. At 4, inside the span, either key does.
                if ((forwardDelete && spanStart == start) || (!forwardDelete && spanEnd == start) || (start > spanStart && start < spanEnd)) {
                    editable.delete(spanStart, spanEnd);
                    // Only the first matching span is deleted, and true tells the caller the key
                    // event was consumed.
                    return true;
                }
            }
        }
        return false;
    }
}
