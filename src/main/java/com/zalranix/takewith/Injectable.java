/*
 * Marker annotation kept at run time, so reflection can detect it.
 */
package com.zalranix.takewith;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Injectable {
}
