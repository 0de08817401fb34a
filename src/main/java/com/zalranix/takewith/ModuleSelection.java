/*
 * Mutable result of a module lookup: two ids and a selection code, all 0 by default.
 */
package com.zalranix.takewith;

/** Which module version to load: local, remote or none. */
public final class ModuleSelection {
    public int primaryId;
    public int fallbackId;
    public int selection;
}
