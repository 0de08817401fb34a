package com.zalranix.takewith;

import android.content.Context;
import android.os.Process;
import android.util.TypedValue;
import java.io.FileInputStream;
import java.io.IOException;

/** Static helpers: the process name and the lookup of theme attributes. */
public final class CoroutineRoom {

    /** The name of this process read from /proc, or null when it cannot be read. */
    public static String readProcessName() {
        try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = 0;
            int read;
            while (length < buffer.length && (read = in.read()) > 0) {
                buffer[length++] = (byte) read;
            }
            return length > 0 ? new String(buffer, 0, length) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The value of the theme attribute, or null when the theme does not set it. */
    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** The value of the theme attribute; a theme without it throws, naming the component. */
    public static TypedValue resolveOrThrow(int attr, Context context, String component) {
        TypedValue value = resolveTypedValue(context, attr);
        if (value == null) {
            throw new IllegalArgumentException(component + " requires a value for the "
                    + context.getResources().getResourceName(attr) + " attribute to be set in your app theme.");
        }
        return value;
    }
}
