/*
 * runTask returns a bare Object, so the runner casts the result back to what it expects.
 */
package com.zalranix.takewith;

/**
 * A piece of work run inside a guarded section (for example one database transaction); its result
 * is handed back to whoever ran it.
 */
public interface TransactionSection {
    Object runTask();
}
