package com.zalranix.takewith;

/** Protobuf output stream, with the writer that wraps it. */
public abstract class CodedOutput {
    public ContentInfoHolder wrapper;

    public abstract void writeTag(int fieldNumber, int wireType);
}
