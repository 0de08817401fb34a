/*
 * Declares an annotation kept at runtime that carries one encoding string, which defaults to
 * binary.
 */
package com.zalranix.takewith;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingSpec {
    String encoding() default "binary";
}
