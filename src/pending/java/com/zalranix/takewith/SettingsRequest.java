package com.zalranix.takewith;

public class SettingsRequest {
}
