/*
 * Stores the owner and a second value as public final fields fixed at construction; neither is
 * checked, so either may be null.
 */
package com.zalranix.takewith;

/**
 * Base of holders made for an owner (the object they work for, for example the Toolbar whose menu
 * clicks a listener hands on) and one further value; BaseHolder passes neither.
 */
public class ViewHolderBase {
    public final Object owner;
    public final Object value;

    public ViewHolderBase(Object owner, Object value) {
        this.owner = owner;
        this.value = value;
    }
}
