package com.zalranix.takewith;

public class VersionComponent {
}
