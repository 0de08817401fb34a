package com.zalranix.takewith;

public class InstallationsApi {
}
