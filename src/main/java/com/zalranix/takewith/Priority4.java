/*
 * Four priority levels; ordinals run IMMEDIATE (0) through LOW (3).
 */
package com.zalranix.takewith;

public enum Priority4 {

    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW,

}
