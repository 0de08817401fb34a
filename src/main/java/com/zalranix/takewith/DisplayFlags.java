/*
 * Plain mutable holder for three display booleans and an integer mode, with no behavior.
 */
package com.zalranix.takewith;

public final class DisplayFlags {
    public boolean selected;
    public boolean enabled;
    public boolean visible;
    public int mode;
}
