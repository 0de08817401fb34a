/*
 * Interface with a single getter that returns a ValueFlow.
 */
package com.zalranix.takewith;

public interface ResultProvider2 {
    ValueFlow getFlow();
}
