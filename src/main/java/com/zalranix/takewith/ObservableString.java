package com.zalranix.takewith;

/**
 * An observable text.
 */
public class ObservableString extends ObservableValue<String> {
}
