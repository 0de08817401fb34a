package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Result of the attachment picker (kind 2): the picked content is copied into a file in the
 * cache folder, which goes to the picker's callback.
 */
public final class PickResultCallback implements ActivityResultCallback<ActivityResult> {
    public final AttachmentPicker picker;
    public final int kind;

    public PickResultCallback(AttachmentPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Context context = (Context) this.picker.context;
        Uri uri = result.getData().getData();
        File file = new File(context.getCacheDir(), String.valueOf(uri.getLastPathSegment()));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return;
        }
        this.picker.callback.invoke(file);
    }
}
