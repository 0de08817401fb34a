/*
 * Static wrapper letting Java code collect a Kotlin Sequence into a List.
 */
package com.zalranix.takewith;

import java.util.List;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceUtils {

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
