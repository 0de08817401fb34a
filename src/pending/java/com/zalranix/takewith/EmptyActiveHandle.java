/*
 * A DisposableHandle2 with no job behind it whose active state is fixed at construction; toString
 * reports it as Empty{Active} or Empty{New}.
 */
package com.zalranix.takewith;

public final class EmptyActiveHandle implements DisposableHandle2 {

    public final boolean active;

    public EmptyActiveHandle(boolean active) {
        this.active = active;
    }

    @Override
    public final JobList getJob() {
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Empty{");
        sb.append(isActive() ? "Active" : "New");
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final boolean isActive() {
        return active;
    }
}
