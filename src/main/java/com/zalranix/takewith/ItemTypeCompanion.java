package com.zalranix.takewith;

/** Companion of ItemType. */
public final class ItemTypeCompanion {
}
