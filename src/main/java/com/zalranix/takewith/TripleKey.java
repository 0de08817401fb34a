/*
 * Immutable key made of an entry, an option and a tag. It is meant for hashed lookups. equals
 * compares all three fields with ViewModelUtils.equal. The hash is computed once in the
 * constructor from the same three fields. Since the fields are final, the stored hash stays in
 * step with what equals compares, provided the fields' own hashCode values do not change.
 */
package com.zalranix.takewith;

import java.util.Arrays;

public final class TripleKey {

    public final int hash;

    public final CacheEntry first;

    public final CacheOption second;

    public final String tag;

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TripleKey)) {
            return false;
        }
        TripleKey other = (TripleKey) obj;
        return ViewModelUtils.equal(first, other.first)
                && ViewModelUtils.equal(second, other.second)
                && ViewModelUtils.equal(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    public TripleKey(CacheEntry first, CacheOption second, String tag) {
        this.first = first;
        this.second = second;
        this.tag = tag;
        // Arrays.hashCode counts null elements as 0, so null fields still give a stable hash.
        int result = Arrays.hashCode(new Object[] { first, second, tag });
        this.hash = result;
    }
}
