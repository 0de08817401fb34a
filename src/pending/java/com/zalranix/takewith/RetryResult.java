/*
 * A ListenableWorker.Result whose output Data is always Data.EMPTY, with equality based on that
 * Data; its toString labels it as Failure.
 */
package com.zalranix.takewith;

import androidx.work.Data;
import androidx.work.ListenableWorker;

public final class RetryResult extends ListenableWorker.Result {

    public final Data outputData;

    public RetryResult() {
        this.outputData = Data.EMPTY;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Only another RetryResult can be equal, and since outputData is always Data.EMPTY, any
        // two instances are equal.
        if ((other == null) || (RetryResult.class != other.getClass())) {
            return false;
        }
        final RetryResult retryResult = (RetryResult) other;
        return this.outputData.equals(retryResult.outputData);
    }

    @Override
    public final int hashCode() {
        // Mixing in the class name's hash keeps this hash apart from other Result types with equal
        // Data: 31 times the name's hash plus the Data hash.
        return (31 * (RetryResult.class.getName().hashCode())) + this.outputData.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
