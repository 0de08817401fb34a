/*
 * Serializable GenericArrayType whose component type is canonicalized by TypeUtils at
 * construction; a null type fails with NullPointerException. equals accepts any GenericArrayType
 * and defers to TypeUtils.typesEqual. hashCode uses only the component's hash, and toString
 * appends [] to the component's printed name.
 */
package com.zalranix.takewith;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Objects;

public final class GenericArrayTypeImpl implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl(Type type) {
        Objects.requireNonNull(type);
        this.componentType = TypeUtils.canonicalize(type);
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof GenericArrayType
                && TypeUtils.typesEqual(this, (GenericArrayType) object);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        return TypeUtils.typeToString(this.componentType) + "[]";
    }

}
