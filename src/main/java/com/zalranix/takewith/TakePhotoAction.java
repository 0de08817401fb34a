package com.zalranix.takewith;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "take photo" entry of the attachment picker (kind 0): opens the camera through the picker's
 * launcher and has it write the picture to a new file in the cache folder; the picture comes back
 * to the picker's callback like a picked file.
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
        Context context = (Context) this.picker.context;
        File photo = new File(context.getCacheDir(), "photos/photo_" + System.currentTimeMillis() + ".jpg");
        photo.getParentFile().mkdirs();
        this.picker.photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        this.picker.launcher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, this.picker.photoUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        return Unit.INSTANCE;
    }
}
