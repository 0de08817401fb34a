package com.zalranix.takewith;

/**
 * A list header whose arrow turns as its section expands or collapses; binding holds the arrow.
 */
public class RotatingHeader {
    public ExpandableItemHolder binding;
}
