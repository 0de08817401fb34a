/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.zalranix.takewith;

public interface BiometricAuthListener {
}
