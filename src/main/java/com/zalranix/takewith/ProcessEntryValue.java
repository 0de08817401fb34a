/*
 * Immutable process entry holding a name, a pid, an importance and whether it is the default
 * process.
 */
package com.zalranix.takewith;

public final class ProcessEntryValue extends ProcessEntry {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessEntryValue(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }
}
