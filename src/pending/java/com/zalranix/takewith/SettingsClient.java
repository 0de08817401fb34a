package com.zalranix.takewith;

public class SettingsClient {
}
