/*
 * Handles one extra field of a zip header as a two-argument callback given the field's id and data
 * size. Only id 1, the zip64 extended information field, is acted on. For that id, found is set,
 * and each of three caller-shared values still equal to 4294967295 (0xFFFFFFFF, the zip marker for
 * a value kept in the zip64 field) is replaced by a 64-bit value read from source. Any other id
 * returns Unit without reading.
 */
package com.zalranix.takewith;

import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class Zip64ExtraParser extends Lambda implements Function2 {
    public final long minSize;
    public final DataSource source;
    public final BooleanBox found;
    public final LongBox firstValue;
    public final LongBox secondValue;
    public final LongBox thirdValue;

    public Zip64ExtraParser(BooleanBox found, long minSize, LongBox firstValue, DataSource source, LongBox secondValue, LongBox thirdValue) {
        super(2);
        this.found = found;
        this.minSize = minSize;
        this.firstValue = firstValue;
        this.source = source;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            int intValue = ((Number) obj).intValue();
            long longValue = ((Number) obj2).longValue();
            if (intValue == 1) {
                BooleanBox found = this.found;
                // A second id-1 field in the same header is rejected rather than overwriting
                // earlier values.
                if (found.value) {
                    throw new IOException("bad zip: zip64 extra repeated");
                }
                found.value = true;
                long minSize = this.minSize;
                // minSize is supplied by the caller; for example, with minSize 16 a field of size
                // 8 throws.
                if (longValue < minSize) {
                    throw new IOException("bad zip: zip64 extra too short");
                }
                LongBox first = this.firstValue;
                long firstRaw = first.value;
                DataSource source = this.source;
                // Only marked values consume a read from source, so reading first, second, then
                // third must match the order the values appear in the field.
                if (firstRaw == 4294967295L) {
                    firstRaw = source.readLongValue();
                }
                first.value = firstRaw;
                LongBox second = this.secondValue;
                long secondRaw = second.value;
                second.value = secondRaw == 4294967295L ? source.readLongValue() : secondRaw;
                LongBox third = this.thirdValue;
                long thirdRaw = third.value;
                third.value = thirdRaw == 4294967295L ? source.readLongValue() : thirdRaw;
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, since invoke declares none.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates and rethrow never returns
        // normally; the RuntimeException return type only lets invoke write throw.
        throw (T) thrown;
    }
}
