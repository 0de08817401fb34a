/*
 * Fieldless event type whose whole message is its class.
 */
package com.zalranix.takewith.model.events;

public final class WrongDateTimeEvent {
}
