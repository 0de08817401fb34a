/*
 * Pairs a field name with a map of properties, with value-based equality over both parts. of()
 * builds a descriptor whose property map is the shared empty map. The hash combines both parts the
 * same way equals compares them, so equal descriptors hash alike.
 */
package com.zalranix.takewith;

import java.util.Collections;
import java.util.Map;

/**
 * A field name together with a map of properties.
 */
public final class FieldDescriptor {

    public final String name;
    public final Map properties;

    /**
     * The map comes first and the name second, which is the reverse of of(); swapping them
     * compiles only by chance of types, so check call sites.
     */
    public FieldDescriptor(Map properties, String name) {
        this.name = name;
        this.properties = properties;
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(Collections.emptyMap(), name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor descriptor = (FieldDescriptor) obj;
        // Both name and properties are dereferenced here and in hashCode, so a null name or null
        // map throws NullPointerException when compared or hashed.
        return name.equals(descriptor.name) && properties.equals(descriptor.properties);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override public String toString() {
        // Only the map's values are printed, not its keys, so two descriptors with different keys
        // can print identically.
        return "FieldDescriptor{"
                + "name=" + name + ", "
                + "properties=" + properties.values()
                + "}";
    }
}
