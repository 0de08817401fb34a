package com.zalranix.takewith;

public class IntentCallable {
}
