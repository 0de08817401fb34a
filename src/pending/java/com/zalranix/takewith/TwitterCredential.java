package com.zalranix.takewith;

public class TwitterCredential {
}
