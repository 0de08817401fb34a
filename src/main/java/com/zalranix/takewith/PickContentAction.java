/*
 * Stores the callback on the shared picker before launching, so the result handler delivers to
 * whichever entry launched last. CATEGORY_OPENABLE limits choices to content that can be opened as
 * a stream. Kind 0 asks for images and every other kind for any type.
 */
package com.zalranix.takewith;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The "select image" (kind 0) and "select file" (kind 1) entries of the attachment picker: opens
 * the content chooser through the picker's launcher; the picked content goes to callback.
 */
public final class PickContentAction implements Function0 {
    public final AttachmentPicker picker;
    public final Function1 callback;
    public final int kind;

    public PickContentAction(AttachmentPicker picker, Function1 callback, int kind) {
        this.picker = picker;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.picker.callback = this.callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(this.kind == 0 ? "image/*" : "*/*");
        this.picker.launcher.launch(intent);
        return Unit.INSTANCE;
    }
}
