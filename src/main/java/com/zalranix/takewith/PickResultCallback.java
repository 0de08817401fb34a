package com.zalranix.takewith;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.Pair;

/**
 * Result of the attachment picker (kind 2): UriFileCopier copies the picked content into a file in
 * the cache folder, named by the provider's display name, which goes to the picker's callback.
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
        // The camera answers without data: its photo is at the picker's photo uri.
        Uri picked = result.getData() != null && result.getData().getData() != null ? result.getData().getData() : this.picker.photoUri;
        this.picker.photoUri = null;
        if (result.getResultCode() != Activity.RESULT_OK || picked == null) {
            return;
        }
        Context context = (Context) this.picker.context;
        UriFileCopier copier = new UriFileCopier(context, null);
        copier.uri = picked;
        copier.resolver = context.getContentResolver();
        Pair copied = UriFileCopier.copyToFileSafely(copier);
        if (copied == null) {
            return;
        }
        this.picker.callback.invoke(copied.getSecond());
    }
}
