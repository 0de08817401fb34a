/*
 * Runtime-visible annotation giving an HTTP method, whether a body is sent, and a path.
 */
package com.zalranix.takewith;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRoute {

    String method();

    boolean hasBody() default false;

    String path() default "";
}
