package com.zalranix.takewith;

public class MapView {
}
