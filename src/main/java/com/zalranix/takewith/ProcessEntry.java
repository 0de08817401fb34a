package com.zalranix.takewith;

/** A process of this app (Firebase sessions ProcessDetails). */
public abstract class ProcessEntry {
}
