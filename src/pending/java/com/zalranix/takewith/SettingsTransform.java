package com.zalranix.takewith;

public class SettingsTransform {
}
