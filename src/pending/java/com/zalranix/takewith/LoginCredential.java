package com.zalranix.takewith;

public class LoginCredential {
}
