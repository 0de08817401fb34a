package com.zalranix.takewith;

public class GoogleCredential {
}
