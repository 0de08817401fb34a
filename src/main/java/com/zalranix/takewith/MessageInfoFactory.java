/*
 * Supplies message info for protobuf-lite message classes when built with type 0; any other type
 * supports no class and refuses every lookup. Callers check isSupported before messageInfoFor,
 * because messageInfoFor throws for every class that isSupported rejects.
 */
package com.zalranix.takewith;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public final class MessageInfoFactory implements MessageInfoSource {
    /**
     * Shared instance for the protobuf-lite variant; any other type value gives an instance that
     * supports nothing.
     */
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory(0);
    public final int type;

    public MessageInfoFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object messageInfoFor(Class cls) {
        switch (type) {
            case 0:
                if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
                }
                try {
                    // The library builds the info through package-private members of the message
                    // class, reached here by reflection.
                    java.lang.reflect.Method buildMessageInfo = GeneratedMessageLite.class.getDeclaredMethod("buildMessageInfo");
                    buildMessageInfo.setAccessible(true);
                    return buildMessageInfo.invoke(androidx.datastore.preferences.protobuf.Internal.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)));
                } catch (Exception e) {
                    // Any reflective failure, such as a missing method or denied access, is
                    // rethrown unchecked with the class name and the original cause.
                    throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (type) {
            case 0:
                return GeneratedMessageLite.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }
}
