package com.zalranix.takewith;

/** The sign-in provider of an AuthRequest in progress. */
public enum AuthProvider {
    GOOGLE
}
