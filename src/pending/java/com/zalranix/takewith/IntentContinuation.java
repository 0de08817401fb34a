package com.zalranix.takewith;

public class IntentContinuation {
}
