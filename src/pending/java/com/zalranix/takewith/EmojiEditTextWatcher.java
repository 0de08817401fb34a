package com.zalranix.takewith;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * A {@link TextWatcher} that runs emoji processing on the text of an {@link EditText} while it is edited.
 */
public final class EmojiEditTextWatcher implements TextWatcher {
    /**
     * Set only in the constructor; a false value makes onTextChanged return before any processing.
     */
    public boolean mEnabled;
    public EmojiHelper mEmojiHelper;
    public final EditText mEditText;

    public EmojiEditTextWatcher(EditText editText) {
        mEditText = editText;
        mEnabled = true;
    }

    @Override
    public final void beforeTextChanged(
            final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(
            final CharSequence charSequence, final int start, final int before, final int count) {
        final EditText editText = mEditText;
        // Nothing is done in layout preview, when disabled, before the manager exists, when more
        // characters were removed than added, or when the text can't hold spans.
        if (
                editText.isInEditMode()
                || !mEnabled
                || EmojiManager.instance == null
                || before > count
                || !(charSequence instanceof Spannable)
        ) {
            return;
        }
        final int emojiReplaceStrategy = EmojiManager.getInstance().getMode();
        if (emojiReplaceStrategy == 1) {
            final Spannable spannable = (Spannable) charSequence;
            // Only the range just inserted or replaced, start to start + count, is processed.
            EmojiManager.getInstance().process(spannable, start, start + count);
        } else if (emojiReplaceStrategy == 0
                || emojiReplaceStrategy == 3
        ) {
            // the helper is created once per watcher and registered with the manager
            final EmojiManager emojiManager = EmojiManager.getInstance();
            // Created once per watcher and reused; the same helper is passed to registerHelper on
            // every qualifying change.
            if (mEmojiHelper == null) {
                mEmojiHelper = new EmojiHelper(editText);
            }
            emojiManager.registerHelper(mEmojiHelper);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    /**
     * Reprocesses the whole text of the given EditText and restores its selection afterwards.
     * Does nothing unless {@code emojiMatches} is 1 and the view is attached to a window.
     */
    public static void reprocessAndRestoreSelection(
            final EditText emojiEditText, final int emojiMatches) {
        // Only mode 1 reprocesses here, and only for a view attached to a window.
        if (emojiMatches != 1
                || emojiEditText == null
                || !emojiEditText.isAttachedToWindow()
        ) {
            return;
        }

        // Remember the selection, process the text and set the selection back from the remembered indices.
        final Editable editable = emojiEditText.getEditableText();
        // A missing selection reads as -1, so the saved indices are checked before being put back.
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        // A null editable is processed as the empty range 0 to 0.
        EmojiManager.getInstance().process(editable, 0, editable == null ? 0 : editable.length());

        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }
}
