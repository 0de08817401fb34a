/*
 * Stores a fixed 24-byte binary file header made of two ints followed by two longs, written and
 * read through the Data streams in big-endian order. readFrom and writeTo use the same field
 * order, so a header written by one reads back equal through the other. Equality and hashing both
 * use all four fields.
 */
package com.zalranix.takewith;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * 文件头
 */
public final class FileHeader {

        /**
         * 版本号
         */
        public final int versionCode;

        /**
         * 标签
         */
        public final int flags;

        /**
         * 创建时间
         */
        public final long createdAt;

        /**
         * 修改时间
         */
        public final long lastModified;

        public FileHeader(int versionCode, int flags, long createdAt, long lastModified) {
            this.versionCode = versionCode;
            this.flags = flags;
            this.createdAt = createdAt;
            this.lastModified = lastModified;
        }

        public static FileHeader readFrom(File file) throws IOException {
            try(DataInputStream dis = new DataInputStream(new FileInputStream(file))) {
                // Argument evaluation is left to right, so the reads follow the write order:
                // versionCode, flags, createdAt, lastModified. A file shorter than 24 bytes throws
                // EOFException, and any bytes after the header are ignored.
                return new FileHeader(dis.readInt(), dis.readInt(), dis.readLong(), dis.readLong());
            }
        }

        /**
         * 输出到文件
         *
         * @param file 文件
         * @throws IOException IO 错误
         */
        public final void writeTo(File file) throws IOException {
            file.delete(); // 删除已有文件
            // The four fields are written in the same order readFrom reads them, so any change
            // here must be made in both places.
            try(DataOutputStream dos = new DataOutputStream(new FileOutputStream(file))) {
                dos.writeInt(this.versionCode);
                dos.writeInt(this.flags);
                dos.writeLong(this.createdAt);
                dos.writeLong(this.lastModified);
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || !(obj instanceof FileHeader)) return false;
            FileHeader other = (FileHeader) obj;
            // Two headers are equal only if all four fields match, whatever their class identity
            // beyond FileHeader.
            return flags == other.flags && createdAt == other.createdAt && versionCode == other.versionCode && lastModified == other.lastModified;
        }

        @Override
        public final int hashCode() {
            // Hashes the same four fields that equals compares, so equal headers always hash the
            // same.
            return Objects.hash(flags, createdAt, versionCode, lastModified);
        }

}
