/*
 * Helpers that move file contents into ByteBuffers and back: a whole file is memory-mapped
 * read-only, a stream is drained into a direct buffer, and a buffer is written to a file and
 * forced to storage. I/O failures from mapping and reading leave as unchecked throws through
 * sneakyThrow, while writeToFile declares IOException. The two readers share a single 16 KB
 * scratch array through bufferCache.
 */
package com.zalranix.takewith;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileBuffers {
  /**
   * Holds at most one spare 16 KB read array; getAndSet(null) hands it to one caller, so a
   * concurrent caller finds null and allocates its own.
   */
  public static final AtomicReference bufferCache = new AtomicReference();
  
  public static MappedByteBuffer mapFile(File file) {
    RandomAccessFile randomAccessFile = null;
    MappedByteBuffer byteBuffer;
    FileChannel fileChannel = null;
    try {
      long length = file.length();
      // A mapping is limited to int-sized lengths, so files above Integer.MAX_VALUE bytes are
      // rejected before opening.
      if (length > Integer.MAX_VALUE) {
        throw new IOException("File too large to map into memory");
      }
      // Empty files, and missing ones (length() reports 0 for those), fail here.
      if (length == 0L)
        throw new IOException("File unsuitable for memory mapping"); 
      randomAccessFile = new RandomAccessFile(file, "r");
      fileChannel = randomAccessFile.getChannel();
      // load() asks the system to bring the mapped pages into memory before the channel is closed.
      byteBuffer = fileChannel
        .map(FileChannel.MapMode.READ_ONLY, 0L, length)
        .load();
    } catch (Throwable e) {
      if (fileChannel != null) {
        try {
          fileChannel.close();
        } catch (IOException iOException) {}
      }
      if (randomAccessFile != null) {
        try {
          randomAccessFile.close();
        } catch (IOException iOException) {}
      }
      // The call throws e itself; the outer throw only tells the compiler that this path ends
      // here.
      throw sneakyThrow(e);
    }
    try {
      fileChannel.close();
    } catch (IOException iOException) {}
    try {
      randomAccessFile.close();
    } catch (IOException iOException) {}
    return byteBuffer;
  }
  
  public static ByteBuffer readToBuffer(InputStream inputStream) {
    try {
      byte[] byteArray;
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
      byte[] temp = (byte[])bufferCache.getAndSet(null);
      if (temp == null)
        temp = new byte[16384]; 
      int num;
      // Reads until read() returns -1, appending only the num bytes each call filled.
      while ((num = inputStream.read(temp)) >= 0)
        byteArrayOutputStream.write(temp, 0, num); 
      // Puts the scratch array back for the next caller.
      bufferCache.set(temp);
      byteArray = byteArrayOutputStream.toByteArray();
      // After put() the position sits at the end of the data, so rewind resets it to 0 for
      // readers.
      ByteBuffer buffer = ByteBuffer.allocateDirect(byteArray.length);
      buffer.put(byteArray);
      return rewind(buffer);
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
  }
  
  public static ByteBuffer rewind(ByteBuffer byteBuffer) {
    // Called through Buffer so it also links against runtimes without the covariant override.
    return (ByteBuffer) ((Buffer) byteBuffer).position(0);
  }
  
  public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
    // channel.write starts at the buffer's position, so rewinding first writes the whole buffer
    // from byte 0.
    rewind(buffer);
    FileChannel channel = null;
    RandomAccessFile raf = null;
    try {
      raf = new RandomAccessFile(file, "rw");
      channel = raf.getChannel();
      channel.write(buffer);
      // force(false) flushes the file content but not its metadata.
      channel.force(false);
      channel.close();
      raf.close();
    } catch (Throwable e) {
      if (channel != null) {
        try {
          channel.close();
        } catch (IOException iOException) {}
      }
      if (raf != null) {
        try {
          raf.close();
        } catch (IOException iOException) {}
      }
      throw e;
    }
    try {
      channel.close();
    } catch (IOException iOException) {}
    try {
      raf.close();
    } catch (IOException iOException) {}
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
