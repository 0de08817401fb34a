/*
 * Pairs a string key with an optional Long value, and compares, hashes and prints by both fields.
 */
package com.zalranix.takewith;

public final class PreferenceEntry {
    public final String key;
    public final Long value;

    public PreferenceEntry(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreferenceEntry)) {
            return false;
        }
        PreferenceEntry preferenceEntry = (PreferenceEntry) o;
        return Intrinsics.areEqual(this.key, preferenceEntry.key) && Intrinsics.areEqual(this.value, preferenceEntry.value);
    }

    @Override
    public final int hashCode() {
        // The key must be non-null or hashing throws. For example, key "a" (hash 97) with value 5
        // gives 97 × 31 + 5 = 3012, and a null value adds 0.
        int result = this.key.hashCode() * 31;
        Long value = this.value;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
