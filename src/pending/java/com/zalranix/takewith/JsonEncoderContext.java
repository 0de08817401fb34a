package com.zalranix.takewith;

public class JsonEncoderContext {
}
