/*
 * Byte output stream whose constructor sets one of two modes. Kind 0 borrows its buffer from a
 * ByteArrayPool, grows by swapping in a larger pooled buffer, and returns the buffer to the pool
 * on close or finalize. Kind 1 is an ordinary growable stream owned by a LineReader, and its
 * toString decodes the bytes as one line in that reader's charset.
 */
package com.zalranix.takewith;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledOutputStream extends ByteArrayOutputStream {
    public final int kind;
    public final Object owner;

    public PooledOutputStream(ByteArrayPool byteArrayPool, int i) {
        super();
        this.kind = 0;
        this.owner = byteArrayPool;
        // The pool is always asked for at least 256 bytes, so a requested size of 10 still
        // requests 256.
        this.buf = byteArrayPool.get(Math.max(i, 256));
    }

    public void ensureCapacity(int i) {
        int i2 = this.count + i;
        byte[] bArr = this.buf;
        if (i2 <= bArr.length) {
            return;
        }
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.owner;
        // Example: with a 256-byte buffer holding 200 bytes, writing 100 more needs 300, so a
        // 600-byte buffer is taken, the 200 bytes are copied and the old buffer is released to the
        // pool.
        byte[] bArr2 = byteArrayPool.get((this.count + i) * 2);
        System.arraycopy(bArr, 0, bArr2, 0, this.count);
        byteArrayPool.release(this.buf);
        this.buf = bArr2;
    }

    @Override
    public void close() throws IOException {
        int i = this.kind;
        if (i == 0) {
            ((ByteArrayPool) this.owner).release(this.buf);
            // Setting the buffer to null after release stops this stream from using an array that
            // has already gone back to the pool.
            this.buf = null;
            super.close();
            return;
        }
        super.close();
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((ByteArrayPool) this.owner).release(this.buf);
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public String toString() {
        if (this.kind != 1) {
            return super.toString();
        }
        int i2 = this.count;
        // drop a trailing carriage return
        if (i2 > 0) {
            byte[] bArr = this.buf;
            if (bArr[i2 - 1] == 13) {
                i2--;
            }
        }
        try {
            String name = ((LineReader) this.owner).charset.name();
            byte[] bArr2 = this.buf;
            // Example: the bytes a, b, c and then a carriage return give a count of 4 and decode
            // as abc.
            return new String(bArr2, 0, i2, name);
        } catch (UnsupportedEncodingException e) {
            // The name comes from an existing Charset, so this lookup is not expected to fail.
            throw new AssertionError(e);
        }
    }

    @Override
    public void write(byte[] bArr, int i, int i2) {
        if (this.kind != 0) {
            super.write(bArr, i, i2);
            return;
        }
        // The lock makes the capacity check, the buffer swap and the write a single step for
        // concurrent writers.
        synchronized (this) {
            ensureCapacity(i2);
            super.write(bArr, i, i2);
        }
    }

    public PooledOutputStream(LineReader lineReader, int i) {
        super(i);
        this.kind = 1;
        this.owner = lineReader;
    }

    @Override
    public void write(int i) {
        if (this.kind != 0) {
            super.write(i);
            return;
        }
        synchronized (this) {
            ensureCapacity(1);
            super.write(i);
        }
    }
}
