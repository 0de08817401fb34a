package com.zalranix.takewith;

public class AppBoundCredential {
}
