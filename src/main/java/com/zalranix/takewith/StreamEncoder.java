/*
 * One-method writer taking data, a target file and options; it returns true when the file was
 * written.
 */
package com.zalranix.takewith;

import java.io.File;

/**
 * Writes an InputStream's bytes to file; false when it could not be written.
 */
public interface StreamEncoder {
    boolean writeStreamToFile(Object data, File file, InvocationContext options);
}
