/*
 * Three steps for a file: report the data type, open the file, and close the opened data.
 */
package com.zalranix.takewith;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Opens a file as data of getDataClass() and closes that data again.
 */
public interface FileStreamOpener {
    Class getDataClass();

    Object openStream(File file) throws FileNotFoundException;

    void closeData(Object data) throws IOException;
}
