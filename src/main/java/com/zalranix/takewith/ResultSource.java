package com.zalranix.takewith;

public interface ResultSource {
}
