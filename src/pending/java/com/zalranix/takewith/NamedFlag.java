package com.zalranix.takewith;

public interface NamedFlag {
}
