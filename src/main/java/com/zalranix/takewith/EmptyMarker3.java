package com.zalranix.takewith;

public interface EmptyMarker3 {
}
