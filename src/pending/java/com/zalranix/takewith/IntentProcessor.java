package com.zalranix.takewith;

public class IntentProcessor {
}
