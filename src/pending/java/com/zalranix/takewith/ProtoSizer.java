/*
 * Computes the encoded size of a key/value entry for the protobuf library in androidx.datastore.
 * Each half gets a tag size from lz.Q, doubled for GROUP, plus a payload size chosen by the field
 * type's ordinal, and the method returns the sum of all four. The constructor only packs the two
 * field types and the default instance into the ls1 held in sizeInfo.
 */
package com.zalranix.takewith;

public final class ProtoSizer {
    public final ls1 sizeInfo;

    public ProtoSizer(ys3 keyFieldType, ys3 valueFieldType, gb2 defaultInstance) {
        sizeInfo = new ls1(keyFieldType, valueFieldType, defaultInstance, 0);
    }

    /**
     * Key and value are cast to the Java type their ordinal implies. A mismatched or null argument
     * therefore throws ClassCastException or NullPointerException instead of returning a size.
     * Example: a key of ordinal 0 and a value of ordinal 7 give 8 + 1 plus the two tag sizes.
     */
    public static int computeFieldSize(ls1 entryFieldType, Object key, Object value) {
        int keySize;
        int valueSize = 0;
        ys3 keyType = (ys3) entryFieldType.b;
        int unused = cw0.c;
        int keyTagSize = lz.Q(1);
        final vs3 groupType = ys3.GROUP;
        // Groups are framed by a start and an end tag.
        if (keyType == groupType) {
            keyTagSize *= 2;
        }
        switch (keyType.ordinal()) {
            // The fixed-width cases only cast the value, so a wrong type or null still fails, and
            // then they use a constant width of 8, 4 or 1 bytes.
            case 0:
                ((Double) key).getClass();
                keySize = 8;
                break;
            case 1:
                ((Float) key).getClass();
                keySize = 4;
                break;
            case 2:
                // Cases 2 and 3 size the long the same way, with lz.S.
                keySize = lz.S(((Long) key).longValue());
                break;
            case 3:
                keySize = lz.S(((Long) key).longValue());
                break;
            case 4:
                keySize = lz.S(((Integer) key).intValue());
                break;
            case 5:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 6:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 7:
                ((Boolean) key).getClass();
                keySize = 1;
                break;
            case 8:
                // A tr key is sized as its byte count plus lz.R of that count. Any other key must
                // be a String and is sized entirely by lz.P.
                if (key instanceof tr) {
                    tr bytes = (tr) key;
                    keySize = bytes.size();
                    int lengthSize = lz.R(keySize);
                    keySize = keySize + lengthSize;
                    break;
                } else {
                    keySize = lz.P((String) key);
                    break;
                }
            case 9:
                // Cases 9 and 10 both take the message's own size from a(null); only case 10 adds
                // lz.R of that size on top.
                keySize = ((androidx.datastore.preferences.protobuf.e) key).a(null);
                break;
            case 10:
                keySize = ((androidx.datastore.preferences.protobuf.e) key).a(null);
                int messageLengthSize = lz.R(keySize);
                keySize = keySize + messageLengthSize;
                break;
            case 11:
                if (key instanceof tr) {
                    tr bytes = (tr) key;
                    keySize = bytes.size();
                    int lengthSize = lz.R(keySize);
                    keySize = keySize + lengthSize;
                    break;
                } else {
                    // A raw byte array follows the same count-plus-lz.R rule as tr: for 300 bytes
                    // the size is 300 plus lz.R(300).
                    keySize = ((byte[]) key).length;
                    int lengthSize = lz.R(keySize);
                    keySize = keySize + lengthSize;
                    break;
                }
            case 12:
                keySize = lz.R(((Integer) key).intValue());
                break;
            case 13:
                keySize = lz.S(((Integer) key).intValue());
                break;
            case 14:
                ((Integer) key).getClass();
                keySize = 4;
                break;
            case 15:
                ((Long) key).getClass();
                keySize = 8;
                break;
            case 16:
                int intValue = ((Integer) key).intValue();
                // Zigzag maps signed to unsigned before sizing. -1 gives (-1 >> 31) ^ (-1 << 1) =
                // -1 ^ -2 = 1, and 1 gives 0 ^ 2 = 2, so small negatives stay small.
                keySize = lz.R((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) key).longValue();
                // The same zigzag over 64 bits: -2 becomes (-1) ^ (-4) = 3.
                keySize = lz.S((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                // Reached only if the type's ordinal lies outside 0 through 17.
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // keyTotal settles the key half before the value switch applies the same rules, with
        // lz.Q(2) as its tag.
        int keyTotal = keySize + keyTagSize;
        ys3 valueType = (ys3) entryFieldType.c;
        int valueTagSize = lz.Q(2);
        // The value's tag is doubled for GROUP, just as the key's is.
        if (valueType == groupType) {
            valueTagSize *= 2;
        }
        switch (valueType.ordinal()) {
            case 0:
                ((Double) value).getClass();
                valueSize = 8;
                break;
            case 1:
                ((Float) value).getClass();
                valueSize = 4;
                break;
            case 2:
                valueSize = lz.S(((Long) value).longValue());
                break;
            case 3:
                valueSize = lz.S(((Long) value).longValue());
                break;
            case 4:
                valueSize = lz.S(((Integer) value).intValue());
                break;
            case 5:
                ((Long) value).getClass();
                valueSize = 8;
                break;
            case 6:
                ((Integer) value).getClass();
                valueSize = 4;
                break;
            case 7:
                ((Boolean) value).getClass();
                valueSize = 1;
                break;
            case 8:
                if (value instanceof tr) {
                    tr bytes = (tr) value;
                    valueSize = bytes.size();
                    int lengthSize = lz.R(valueSize);
                    valueSize = valueSize + lengthSize;
                    break;
                } else {
                    valueSize = lz.P((String) value);
                    break;
                }
            case 9:
                valueSize = ((androidx.datastore.preferences.protobuf.e) value).a(null);
                break;
            case 10:
                valueSize = ((androidx.datastore.preferences.protobuf.e) value).a(null);
                int messageLengthSize = lz.R(valueSize);
                valueSize = valueSize + messageLengthSize;
                break;
            case 11:
                if (value instanceof tr) {
                    tr bytes = (tr) value;
                    valueSize = bytes.size();
                    int lengthSize = lz.R(valueSize);
                    valueSize = valueSize + lengthSize;
                    break;
                } else {
                    byte[] byteArray = (byte[]) value;
                    int length = byteArray.length;
                    int lengthSize = lz.R(length);
                    valueSize = lengthSize + length;
                    break;
                }
            case 12:
                valueSize = lz.R(((Integer) value).intValue());
                break;
            case 13:
                valueSize = lz.S(((Integer) value).intValue());
                break;
            case 14:
                ((Integer) value).getClass();
                valueSize = 4;
                break;
            case 15:
                ((Long) value).getClass();
                valueSize = 8;
                break;
            case 16:
                int intValue = ((Integer) value).intValue();
                // Example: a value of 3 zigzags to 0 ^ 6 = 6 before lz.R sizes it.
                valueSize = lz.R((intValue >> 31) ^ (intValue << 1));
                break;
            case 17:
                long longValue = ((Long) value).longValue();
                valueSize = lz.S((longValue >> 63) ^ (longValue << 1));
                break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // The total is the value half plus its tag plus keyTotal; for example, a 4-byte fixed key
        // and an 8-byte fixed value give 12 plus both tag sizes.
        return valueSize + valueTagSize + keyTotal;
    }

}
