/*
 * Empty interface that declares no methods and serves only as a type.
 */
package com.zalranix.takewith;

public interface DataBindingComponent {
}
