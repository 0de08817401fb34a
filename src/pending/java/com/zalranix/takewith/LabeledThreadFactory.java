package com.zalranix.takewith;

public class LabeledThreadFactory {
}
