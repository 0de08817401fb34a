package com.zalranix.takewith;

public class BaseCredential {
}
