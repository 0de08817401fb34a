package com.zalranix.takewith;

public class PackageInfoLookup {
}
