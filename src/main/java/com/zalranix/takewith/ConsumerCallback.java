package com.zalranix.takewith;

/** Callback type of the merged handlers; its callers call no member of it. */
public interface ConsumerCallback {
}
