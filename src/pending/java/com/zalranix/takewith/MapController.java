package com.zalranix.takewith;

public class MapController {
}
