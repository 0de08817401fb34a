/*
 * Subclass of the Material app bar class f that adds no members.
 */
package com.zalranix.takewith;

public final class ScrollingAppBarBehavior extends com.google.android.material.appbar.f {
}
