/*
 * Plain holder of mutable state. All four fields start null, and nothing here checks that they are
 * set before use.
 */
package com.zalranix.takewith;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.jvm.functions.Function1;

/**
 * Attachment picker of the task editor: the screen it works for (also held weakly), the launcher
 * registered for the pick result, and the callback that receives the picked attachment.
 */
public final class AttachmentPicker {
    public Object context;
    public ActivityReference activityReference;
    public ActivityResultLauncher launcher;
    public Function1 callback;
}
