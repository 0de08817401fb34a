package com.zalranix.takewith;

public class ObjectValueEncoder {
}
