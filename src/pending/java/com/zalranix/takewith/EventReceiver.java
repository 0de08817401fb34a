/*
 * Abstract handler that subclasses implement to act on an EventCollector.
 */
package com.zalranix.takewith;

public abstract class EventReceiver {
  public abstract void handle(EventCollector eventCollector);
}
