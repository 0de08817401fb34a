package com.zalranix.takewith;

public class SettingsFetchJob {
}
