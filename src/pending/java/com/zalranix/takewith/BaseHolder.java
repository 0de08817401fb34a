/*
 * Abstract holder base that passes two null arguments to the ViewHolderBase constructor.
 */
package com.zalranix.takewith;

public abstract class BaseHolder extends ViewHolderBase {

    protected BaseHolder() {
        super(null, null);
    }
}
