/*
 * Static helpers: three equality checks that all delegate to Objects.equals, plus a lookup of a
 * MaterialDialog action button. Under Objects.equals two nulls are equal and a null never equals a
 * non-null.
 */
package com.zalranix.takewith;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import java.util.Objects;

/** Small shared helpers: null-safe equality and a dialog action button. */
public final class ViewModelUtils {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalValues(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** The action button of a dialog by index: 0 positive, 1 negative, 2 neutral. */
    public static DialogActionButton getActionButton(int which, MaterialDialog dialog) {
        // which indexes WhichButton.values() directly, so a value outside its range throws
        // ArrayIndexOutOfBoundsException.
        return DialogActionExtKt.getActionButton(dialog, WhichButton.values()[which]);
    }
}
