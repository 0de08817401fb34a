package com.zalranix.takewith;

public class CurrentPlaceSource {
}
