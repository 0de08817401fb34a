/*
 * Holds three fixed integer arrays of resource identifiers, shared as constants.
 */
package com.zalranix.takewith;

public abstract class AttrResIds {
    public static final int[] groupAttrs = {2130969694, 2130969695, 2130969696};
    public static final int[] optionAttrs = {2130969687, 2130970174};
    public static final int[] itemAttrs = {2130969686};
}
