/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package com.zalranix.takewith;

public interface ReportSource {
}
