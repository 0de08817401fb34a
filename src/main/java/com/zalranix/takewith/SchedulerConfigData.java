/*
 * An empty final class with no fields or behaviour.
 */
package com.zalranix.takewith;

public final class SchedulerConfigData {
}
