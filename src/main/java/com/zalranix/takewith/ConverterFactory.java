package com.zalranix.takewith;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/** Base class for converter factories. */
public abstract class ConverterFactory {
  /**
   * Returns a {@link Transformer} for the supplied {@code type}, or
   * {@code null} if this factory cannot handle it.
   */
  public abstract Transformer createConverter(
      Type type, Annotation[] annotations, retrofit2.Retrofit retrofit);

  /**
   * Returns a {@link Transformer} for the supplied {@code type}; this default returns {@code null}.
   */
  public Transformer getConverter(Type type, Annotation[] annotations) {
    // Subclasses that do not override this get no converter from it.
    return null;
  }
}
