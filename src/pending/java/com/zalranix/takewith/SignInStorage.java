package com.zalranix.takewith;

public class SignInStorage {
}
