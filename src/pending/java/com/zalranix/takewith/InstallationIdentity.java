package com.zalranix.takewith;

public class InstallationIdentity {
}
