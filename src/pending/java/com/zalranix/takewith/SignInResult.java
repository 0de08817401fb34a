package com.zalranix.takewith;

public class SignInResult {
}
