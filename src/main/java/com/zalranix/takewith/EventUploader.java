package com.zalranix.takewith;

/** Uploader of logged events. */
public final class EventUploader {
}
