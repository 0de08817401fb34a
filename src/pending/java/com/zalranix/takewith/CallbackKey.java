package com.zalranix.takewith;

public class CallbackKey {
}
