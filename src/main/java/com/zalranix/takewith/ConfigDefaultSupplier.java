package com.zalranix.takewith;

public interface ConfigDefaultSupplier {
    Object defaultValue();
}
