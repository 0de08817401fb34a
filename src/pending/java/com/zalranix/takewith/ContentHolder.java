/*
 * Holds one ContentData reference, set once by the constructor.
 */
package com.zalranix.takewith;

public final class ContentHolder {
    public final ContentData content;

    public ContentHolder(ContentData coroutineContext) {
        this.content = coroutineContext;
    }
}
