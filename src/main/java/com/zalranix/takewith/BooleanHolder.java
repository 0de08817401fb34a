/*
 * Mutable box for one boolean flag that callers read and write directly.
 */
package com.zalranix.takewith;

public final class BooleanHolder {
   public boolean enabled;
}
