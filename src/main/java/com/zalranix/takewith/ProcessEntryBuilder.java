/*
 * Mutable builder that produces a ProcessEntryValue from its four fields.
 */
package com.zalranix.takewith;

public final class ProcessEntryBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean defaultProcess;
    public byte setMask;

    public ProcessEntry build() {
        // build throws IllegalStateException unless setMask is exactly 7 and a process name is
        // present.
        if (setMask != 7 || processName == null) {
            throw new IllegalStateException("Missing required properties of a process entry");
        }
        return new ProcessEntryValue(processName, pid, importance, defaultProcess);
    }
}
