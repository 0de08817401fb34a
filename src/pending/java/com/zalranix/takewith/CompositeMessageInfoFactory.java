package com.zalranix.takewith;

public class CompositeMessageInfoFactory {
}
