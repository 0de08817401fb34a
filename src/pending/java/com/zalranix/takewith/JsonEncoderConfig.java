package com.zalranix.takewith;

public class JsonEncoderConfig {
}
