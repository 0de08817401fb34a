/*
 * Static helpers with no shared state: sums that add offsets to values returned by library
 * functions, string concatenation shortcuts, Calendar field setters, a Parcel binder reader, a
 * releaser for several resource kinds, and a mapping from integer state codes to names. Each
 * method is independent, and none depends on another being called first. Methods that take a
 * Calendar, Parcel or closeable change or release that argument, so callers hand those objects
 * over.
 */
package com.zalranix.takewith;

import com.google.android.gms.dynamic.IObjectWrapper;
import androidx.room.util.TableInfo;
import android.content.res.TypedArray;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.play_billing.zzfc;
import com.google.android.libraries.places.internal.zzagb;
import com.google.android.recaptcha.internal.zzln;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CalendarUtils2 {
    /**
     * True only for 3, 4 and 6, the codes workStateName maps to SUCCEEDED, FAILED and CANCELLED;
     * every other code, including 1, 2 and 5, gives false.
     */
    public static final boolean isSpecialState(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * Adds both offsets to whatever zzagb.zzx returns for i; the sum is plain int arithmetic with
     * no overflow check, as in the other size helpers.
     */
    public static int sizeOfInt2(int i, int i2, int i3) {
        return zzagb.zzx(i) + i2 + i3;
    }

    public static int sizeOfInt3(int i, int i2, int i3, int i4) {
        return zzagb.zzx(i) + i2 + i3 + i4;
    }

    /**
     * Multiplies before dividing, and the division truncates, e.g. i=10, i2=3, i3=4, i4=2, i5=5
     * gives 30/4=7, plus 2 is 9, and max(9, 5) is 9; i5 acts as a floor.
     */
    public static int scaledSize(int i, int i2, int i3, int i4, int i5) {
        return Math.max(i * i2 / i3 + i4, i5);
    }

    /**
     * Example: "a".hashCode() is 97, so i=1, i2=31 gives (97+1)*31 = 3038; a null str throws
     * NullPointerException.
     */
    public static int hashOf(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not use it again after
     * this call.
     */
    public static IObjectWrapper readBinder(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * zzh.zzh receives the name of zzblVar, i and the list before the element at i2 is fetched;
     * list.get throws if i2 is out of range.
     */
    public static Object getListItem(zzbl zzblVar, int i, List list, int i2) {
        zzh.zzh(zzblVar.name(), i, list);
        return list.get(i2);
    }

    /**
     * The number is appended after the prefix even though it is the first parameter, e.g. (5,
     * "id=") gives "id=5".
     */
    public static String concatIntString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatLongString(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * a and c go through StringBuilder.append(Object), so a null prints as "null".
     */
    public static String concatFour(String str, Object a, String b, Object c) {
        return new StringBuilder(str).append(a).append(b).append(c).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static StringBuilder buildString(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    /**
     * Starts from the current time and overwrites only two fields, e.g. (Calendar.HOUR_OF_DAY, 9,
     * Calendar.MINUTE, 0) gives today at 9:00 with the current seconds and milliseconds kept.
     */
    public static Calendar calendarOf(int i, int i2, int i3, int i4) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(i, i2);
        calendar.set(i3, i4);
        return calendar;
    }

    /**
     * Mutates the passed calendar in place before reading its time, so the caller's calendar keeps
     * the two new field values.
     */
    public static Date setDate(Calendar calendar, int i, int i2, int i3, int i4) {
        calendar.set(i, i2);
        calendar.set(i3, i4);
        return calendar.getTime();
    }

    /**
     * The map entry is stored first; the returned set is new and empty, with i only as its initial
     * capacity.
     */
    public static HashSet putAndCreateSet(HashMap hashMap, String str, TableInfo.Column entry, int i) {
        hashMap.put(str, entry);
        return new HashSet<>(i);
    }

    public static void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        // An executor other than the common pool is shut down and then waited on until it reports
        // termination; the common pool is left running.
        if (autoCloseable instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) autoCloseable;
            if (executorService != ForkJoinPool.commonPool()) {
                boolean isTerminated = executorService.isTerminated();
                if (!isTerminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    // Waits in one-day steps until awaitTermination returns true; an interrupt
                    // does not end the wait.
                    while (!isTerminated) {
                        try {
                            isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            // The first interrupt escalates to shutdownNow; later interrupts are
                            // only noted.
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    // Restores the thread's interrupt status after the wait, so an interrupt
                    // swallowed in the loop is still visible to the caller.
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
            return;
        }
        // A value matching none of the handled kinds is rejected with IllegalArgumentException.
        if (!(autoCloseable instanceof MediaMetadataRetriever)) {
            throw new IllegalArgumentException();
        }
        ((MediaMetadataRetriever) autoCloseable).release();
    }

    /**
     * Same pattern as sizeOfInt2, with the base value from zzfc.zzy.
     */
    public static int sizeOfLong2(int i, int i2, int i3) {
        return zzfc.zzy(i) + i2 + i3;
    }

    public static int sizeOfLong3(int i, int i2, int i3, int i4) {
        return zzfc.zzy(i) + i2 + i3 + i4;
    }

    /**
     * The quotient is truncated before it is doubled, e.g. (7, 2, 1) gives 3+3+1 = 7, not 7/2*2 as
     * a real number plus 1.
     */
    public static int doubledQuotient(int i, int i2, int i3) {
        int i4 = i / i2;
        return i4 + i4 + i3;
    }

    public static int sizeOfLongVar(int i, int i2, int i3) {
        return zzlk.zzz(i) + i2 + i3;
    }

    public static int sizeOfFixed(int i, int i2, int i3) {
        return zzln.zzA(i) + i2 + i3;
    }

    /**
     * Codes 1 to 6 map to fixed names; any other code, including 0 or negatives, returns the
     * four-letter string "null", not a null reference.
     */
    public static String workStateName(int i) {
        if (i == 1) {
            return "ENQUEUED";
        }
        if (i == 2) {
            return "RUNNING";
        }
        if (i == 3) {
            return "SUCCEEDED";
        }
        if (i == 4) {
            return "FAILED";
        }
        if (i == 5) {
            return "BLOCKED";
        }
        if (i != 6) {
            return "null";
        }
        return "CANCELLED";
    }
}
