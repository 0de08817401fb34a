package com.zalranix.takewith;

/** What the app module provides from the preferences and the permission utils. */
public final class AppModuleHelper {
}
