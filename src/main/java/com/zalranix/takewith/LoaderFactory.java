/*
 * A single-method factory; implementations return one Fetcher for each call.
 */
package com.zalranix.takewith;

/**
 * Builds the Fetcher for one model and data type from the loaders of factory.
 */
public interface LoaderFactory {
    Fetcher createFetcher(PopupMenuBuilder factory);
}
