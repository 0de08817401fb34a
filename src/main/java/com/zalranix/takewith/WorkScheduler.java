/*
 * Single-method interface; post returns whatever the section yields, as Object.
 */
package com.zalranix.takewith;

/**
 * Runs a section of work under its guard (for example inside one database transaction) and
 * returns the section's result.
 */
public interface WorkScheduler {
    Object post(TransactionSection section);
}
