package com.zalranix.takewith;

public class ProtobufEncodingContext {
}
