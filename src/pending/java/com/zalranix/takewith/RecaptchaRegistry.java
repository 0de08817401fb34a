package com.zalranix.takewith;

public class RecaptchaRegistry {
}
