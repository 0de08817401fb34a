/*
 * Interface pairing accept and reject checks on WorkSpec entries with a method that builds a Flow
 * from Constraints.
 */
package com.zalranix.takewith;

public interface EventFilter {

    boolean accepts(androidx.work.impl.model.WorkSpec event);

    kotlinx.coroutines.flow.Flow createRequest(androidx.work.Constraints callExecutor);

    boolean rejects(androidx.work.impl.model.WorkSpec event);
}
