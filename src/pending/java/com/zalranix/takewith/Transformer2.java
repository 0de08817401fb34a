package com.zalranix.takewith;

/**
 * Maps one TransformInput to one TransformOutput.
 */
public interface Transformer2 {
    TransformOutput transform(TransformInput request);
}
