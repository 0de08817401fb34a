/*
 * Empty class with no members; it is not final, so it can be extended.
 */
package com.zalranix.takewith;

public class ValueStore {
}
