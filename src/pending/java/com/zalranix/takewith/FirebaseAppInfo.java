package com.zalranix.takewith;

public class FirebaseAppInfo {
}
