package com.zalranix.takewith;

public class AppSettings {
}
