/*
 * Both fields are public, mutable and null until a caller sets them.
 */
package com.zalranix.takewith;

import android.content.Context;

/**
 * An image request; url is the address loaded, context the one it loads in.
 */
public class ResourceProvider {
    public String url;
    public Context context;
}
