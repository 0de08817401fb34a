/*
 * Declares a way to schedule a ProxyCallback and get back its ScheduledFuture.
 */
package com.zalranix.takewith;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFactory {
    ScheduledFuture schedule(ProxyCallback callback);
}
