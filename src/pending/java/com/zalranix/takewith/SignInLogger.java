package com.zalranix.takewith;

public class SignInLogger {
}
