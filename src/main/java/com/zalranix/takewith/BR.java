/*
 * Declares only the all-properties id; no other property ids are listed here.
 */
package com.zalranix.takewith;

/**
 * Ids of the bindable properties; 0 stands for all of them.
 */
public class BR {
    public static final int _all = 0;
}
