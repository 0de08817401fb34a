package com.zalranix.takewith;

public class SignInResultReader {
}
