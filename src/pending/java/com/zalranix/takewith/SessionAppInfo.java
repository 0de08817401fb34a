package com.zalranix.takewith;

public class SessionAppInfo {
}
