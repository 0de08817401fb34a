/*
 * Wraps a string as a value type. Two wrappers are equal when their strings are equal by null-safe
 * comparison, and hashing and printing go straight to the wrapped string.
 */
package com.zalranix.takewith;

public final class StringWrapper {
   public final String value;

   public StringWrapper(String value) {
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      if (other instanceof StringWrapper && Intrinsics.areEqual(this.value, ((StringWrapper) other).value)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // A null value makes this throw NullPointerException, even though equals accepts null
      // values.
      return this.value.hashCode();
   }

   @Override
   public final String toString() {
      return this.value;
   }
}
