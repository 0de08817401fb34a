/*
 * Holds only the enabled flag, which is true by default.
 */
package com.zalranix.takewith;

/** A part of a chart that can be switched off, such as its description or legend (MPAndroidChart's ComponentBase). */
public class ChartComponent {
    public boolean enabled = true;
}
