package com.zalranix.takewith

/** Marks a target that output can be sent to; Intrinsics declares what its subclasses supply. */
interface OutputTarget
