/*
 * Three chart periods, declared from the shortest span to the longest.
 */
package com.zalranix.takewith;

/** Period of the account statistics chart, one per tab. */
public enum StatsPeriod {
    WEEK,
    MONTH,
    YEAR
}
