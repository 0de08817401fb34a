/*
 * Holds the processor count seen by the runtime, read once at class load.
 */
package com.zalranix.takewith;

public abstract class CpuInfo {
    public static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
}
