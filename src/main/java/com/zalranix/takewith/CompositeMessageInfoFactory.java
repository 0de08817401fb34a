package com.zalranix.takewith;

/** Message info factories asked in order (protobuf CompositeMessageInfoFactory). */
public final class CompositeMessageInfoFactory {
    public Object[] factories;
}
