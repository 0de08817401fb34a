package com.zalranix.takewith;

public final class ValueHolder {
    public int flags;
    public float scale;
    public int index;
}
