package com.zalranix.takewith;

public class GoogleMapOptions {
}
