/*
 * Starts the camera through the picker's registered result launcher. It returns Unit so that it
 * fits where a Kotlin () -> Unit is expected.
 */
package com.zalranix.takewith;

import android.content.Intent;
import android.provider.MediaStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "take photo" entry of the attachment picker (kind 0): opens the camera through the picker's
 * launcher; the picture comes back to the picker's callback like a picked file.
 */
public final class TakePhotoAction implements Function0 {
    public final AttachmentPicker picker;
    public final int kind;

    public TakePhotoAction(AttachmentPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.picker.launcher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        return Unit.INSTANCE;
    }
}
