/*
 * Single mutable field, null until a manager is assigned.
 */
package com.zalranix.takewith;

/** What an AuthRequest reports to: the sign-in of the screen that started it, once set. */
public final class AuthCallback {
    public ResourceHolder authManager;
}
