/*
 * A plain BottomSheetDialog subclass with only the context constructor, giving the things sheet
 * its own type.
 */
package com.zalranix.takewith;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Bottom sheet listing things to choose from; hidden while one of them is edited. */
public class ThingsBottomDialog extends BottomSheetDialog {
    public ThingsBottomDialog(Context context) {
        super(context);
    }
}
