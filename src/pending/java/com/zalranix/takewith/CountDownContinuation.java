package com.zalranix.takewith;

public class CountDownContinuation {
}
