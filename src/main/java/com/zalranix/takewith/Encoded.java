/*
 * Declares a runtime-retained annotation with an encoded flag defaulting to false.
 */
package com.zalranix.takewith;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
   boolean encoded() default false;
}
