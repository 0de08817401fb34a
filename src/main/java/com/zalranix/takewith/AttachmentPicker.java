package com.zalranix.takewith;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function1;

/**
 * Attachment picker of the task editor: the screen it works for (also held weakly), the launcher
 * registered for the pick result, the callback that receives the picked attachment, and where the
 * camera writes a photo that is being taken.
 */
public final class AttachmentPicker {
    public Object context;
    public ActivityReference activityReference;
    public ActivityResultLauncher launcher;
    public Function1 callback;
    public Uri photoUri;
}
