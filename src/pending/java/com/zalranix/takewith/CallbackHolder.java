package com.zalranix.takewith;

public class CallbackHolder {
}
