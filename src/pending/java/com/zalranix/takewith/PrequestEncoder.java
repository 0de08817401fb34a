/*
 * A singleton encoder that writes a privacy context's prequest value under the "prequest" field;
 * it casts its arguments, so other types throw ClassCastException.
 */
package com.zalranix.takewith;

import java.io.IOException;

public final class PrequestEncoder implements ValueEncoder {
    public static final PrequestEncoder INSTANCE = new PrequestEncoder();
    public static final FieldDescriptor PREQUEST_DESCRIPTOR = FieldDescriptor.of("prequest");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).add(PREQUEST_DESCRIPTOR, ((PrivacyContextValue) ((PrivacyContext) obj)).prequest);
    }
}
