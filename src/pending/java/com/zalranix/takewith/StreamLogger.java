/*
 * Writes each line, with a line terminator, to the output that mode selects: a PrintStream when
 * mode is 0, otherwise a PrintWriter.
 */
package com.zalranix.takewith;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class StreamLogger extends MessageSink {
    public final int mode;
    public final Object output;

    public StreamLogger(Object output, int mode) {
        this.mode = mode;
        this.output = output;
    }

    @Override
    public final void writeLine(String line) {
        // The cast throws ClassCastException if output is not the type that mode implies.
        switch (this.mode) {
            case 0:
                ((PrintStream) this.output).println(line);
                break;
            default:
                ((PrintWriter) this.output).println(line);
                break;
        }
    }
}
