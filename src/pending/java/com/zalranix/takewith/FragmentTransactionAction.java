/*
 * Single-method callback that receives an androidx.fragment.app.t value to act on.
 */
package com.zalranix.takewith;

public interface FragmentTransactionAction {
    void apply(androidx.fragment.app.t transaction);
}
