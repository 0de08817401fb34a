package com.zalranix.takewith;

public class MapHost {
}
