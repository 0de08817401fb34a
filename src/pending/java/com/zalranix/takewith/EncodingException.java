package com.zalranix.takewith;

public class EncodingException {
}
