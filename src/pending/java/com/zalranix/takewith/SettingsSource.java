package com.zalranix.takewith;

public class SettingsSource {
}
