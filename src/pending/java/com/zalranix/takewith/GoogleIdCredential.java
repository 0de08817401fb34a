package com.zalranix.takewith;

public class GoogleIdCredential {
}
