/*
 * Base for descriptor-driven messages that defines equality and hashing over every field in
 * getFieldMappings. Two messages are equal when the other object is of a compatible class and each
 * mapped field is either unset in both, or set in both with equal values. Only set fields take
 * part in the hash.
 */
package com.zalranix.takewith;

import com.google.android.gms.common.internal.Preconditions;

public abstract class AbstractMessageBase extends BaseMessage implements MessageInterface {
    @Override
    public Object getValueObject(String key) {
        return null;
    }

    @Override
    public boolean isPrimitiveFieldSet(String key) {
        return false;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }

        if (this == object) {
            return true;
        }

        // The other object must be an instance of this object's runtime class or of a subclass of
        // it.
        if (!this.getClass().isInstance(object)) {
            return false;
        }

        BaseMessage baseMessage = (BaseMessage) object;

        for (FieldDescriptor fieldDescriptor : getFieldMappings().values()) {
            if (isFieldSet(fieldDescriptor)) {
                if (!baseMessage.isFieldSet(fieldDescriptor)) {
                    return false;
                } else if (!ViewModelUtils.equal(getFieldValue(fieldDescriptor), baseMessage.getFieldValue(fieldDescriptor))) {
                    return false;
                }
            } else if (baseMessage.isFieldSet(fieldDescriptor)) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        int hashCode = 0;

        for (FieldDescriptor fieldDescriptor : getFieldMappings().values()) {
            if (isFieldSet(fieldDescriptor)) {
                Object o = getFieldValue(fieldDescriptor);
                // A set field whose value is null throws here.
                Preconditions.checkNotNull(o);
                // Set values with hashes 2 and 5 give 31 * 2 + 5 = 67; unset fields add nothing,
                // and the iteration order of the mappings affects the result.
                hashCode = 31 * hashCode + o.hashCode();
            }
        }

        return hashCode;
    }

    public final int describeContents() {
        return 0;
    }
}
