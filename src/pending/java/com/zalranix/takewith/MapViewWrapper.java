package com.zalranix.takewith;

public class MapViewWrapper {
}
