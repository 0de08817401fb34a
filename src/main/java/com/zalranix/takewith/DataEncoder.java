/*
 * The target file comes with each call, so one encoder can serve any number of files.
 */
package com.zalranix.takewith;

import java.io.File;

/**
 * Writes data to file; false when it could not be written.
 */
public interface DataEncoder {
    boolean encodeData(Object data, File file, InvocationContext invocationContext);
}
