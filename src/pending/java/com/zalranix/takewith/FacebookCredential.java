package com.zalranix.takewith;

public class FacebookCredential {
}
