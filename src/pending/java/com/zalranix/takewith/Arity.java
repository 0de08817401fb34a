package com.zalranix.takewith;

/**
 * Marks function types that can report how many parameters they take.
 */
public interface Arity extends FunctionType {

  /**
   * Returns the number of parameters.
   */
  int getArity();
}
