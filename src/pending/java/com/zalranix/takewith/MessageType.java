/*
 * Fixed set of message kinds, each holding an int code from 0 to 3 that getNumber returns.
 */
package com.zalranix.takewith;

public enum MessageType implements NumberedEnum {
    UNKNOWN(0),
    DATA_MESSAGE(1),
    TOPIC(2),
    DISPLAY_NOTIFICATION(3);


    public final int number;

    MessageType(int number) {
        this.number = number;
    }

    @Override // com.zalranix.takewith.NumberedEnum
    public final int getNumber() {
        return this.number;
    }
}
