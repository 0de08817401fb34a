/*
 * Gathers unrelated Android helpers in one class. Static methods resolve theme colors, drawables
 * and text, adjust padding, delete emoji spans around a collapsed cursor and list this app's
 * running processes. Instance methods implement single-method interfaces for file streams, HTTP
 * bodies, Play services tasks, SQLite helper creation, GIF writing and component creation. The
 * preset instances differ only in type, and among the shown methods only createFetcher reads it.
 * resolveColor is the shared core of the color helpers, getCurrentProcess builds on
 * getSameUidProcesses, and only showPriorityDialog synchronizes, on the instance.
 */
package com.zalranix.takewith;

import kotlinx.coroutines.ExecutorsKt;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import kotlin.jvm.functions.Function0;

public class LockTypeCompanion implements Transformer, FileStreamOpener, BitmapCallbacks, Continuation, LoaderFactory, DataEncoder, ComponentCreator, Transformer2, SupportSQLiteOpenHelper.Factory, ProcessLookup {

    /**
     * Chooses the loader in createFetcher: 7 yields the shared loader and any other value a new
     * one. The preset instances use 1 to 4 and 6 to 8.
     */
    public final int type;

    public static final LockTypeCompanion TYPE_ONE = new LockTypeCompanion(1);
    public static final LockTypeCompanion TYPE_TWO = new LockTypeCompanion(2);
    public static final LockTypeCompanion TYPE_THREE = new LockTypeCompanion(3);
    public static final LockTypeCompanion TYPE_FOUR = new LockTypeCompanion(4);
    public static final LockTypeCompanion TYPE_SIX = new LockTypeCompanion(6);
    public static final LockTypeCompanion TYPE_SEVEN = new LockTypeCompanion(7);
    public static final LockTypeCompanion TYPE_EIGHT = new LockTypeCompanion(8);

    public LockTypeCompanion(int type) {
        this.type = type;
    }

    /**
     * Ignores the view and always sets type 29, which createFetcher treats like any value other
     * than 7.
     */
    public LockTypeCompanion(View view) {
        this.type = 29;
    }

    /**
     * Builds a two-color list in which a zero argument means "use the theme": normalColor falls
     * back to colorControlNormal and activatedColor to colorControlActivated. The first state set
     * holds negated ids, so it matches only when both of the other two states are absent and the
     * normal color applies. If either state is present, that row fails and a later row picks
     * activatedColor; for example, a view in only the second state shows activatedColor.
     */
    public static ColorStateList createColorStateList(Context context, int normalColor, int activatedColor) {
        Intrinsics.checkArgumentNotNull(context, "context");
        if (activatedColor == 0) {
            // Mask 10 sets bits 2 and 8, so resolveColor drops the resource and fallback arguments
            // and reads only the theme attribute.
            activatedColor = resolveColor(context, null, R.attr.colorControlActivated, null, 10);
        }
        int normal = normalColor == 0 ? resolveColor(context, null, Integer.valueOf(R.attr.colorControlNormal), null, 10) : normalColor;
        return new ColorStateList(new int[][]{new int[]{-16842912, -16842908}, new int[]{16842912}, new int[]{16842908}}, new int[]{normal, activatedColor, activatedColor});
    }

    /**
     * Returns a color from the theme attribute when one is given; otherwise it resolves colorRes
     * through ContextCompat, using resource 0 when colorRes is also null. Before use, defaultsMask
     * clears arguments: bit 2 clears colorRes, bit 4 colorAttr and bit 8 fallback. For example,
     * mask 10 keeps only colorAttr; if the theme lacks that attribute, getColor yields 0, and with
     * no fallback the method returns 0.
     */
    public static int resolveColor(Context context, Integer colorRes, Integer colorAttr, Function0 fallback, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            colorRes = null;
        }
        if ((defaultsMask & 4) != 0) {
            colorAttr = null;
        }
        if ((defaultsMask & 8) != 0) {
            fallback = null;
        }
        Intrinsics.checkArgumentNotNull(context, "context");
        if (colorAttr == null) {
            return androidx.core.content.ContextCompat.getColor(context, colorRes != null ? colorRes.intValue() : 0);
        }
        // The styled array is recycled in the finally block, which also runs when the fallback
        // throws.
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{colorAttr.intValue()});
        try {
            int color = array.getColor(0, 0);
            // The fallback runs only when the theme gave 0, so a theme color that is exactly 0,
            // fully transparent, also triggers it.
            return (color != 0 || fallback == null) ? color : ((Number) fallback.invoke()).intValue();
        } finally {
            array.recycle();
        }
    }

    /**
     * Does nothing when textView is null or both attributes are null. Each attribute resolves
     * through resolveColor, and a result of 0 counts as missing and leaves the view's current
     * color in place.
     */
    public static void setTextAndHintColors(TextView textView, Context context, Integer textColorAttr, Integer hintColorAttr) {
        Intrinsics.checkArgumentNotNull(context, "context");
        if (textView != null && (textColorAttr != null || hintColorAttr != null)) {
            if (textColorAttr != null) {
                int textColor = resolveColor(context, null, textColorAttr, null, 10);
                if (textColor != 0) {
                    textView.setTextColor(textColor);
                }
            }
            if (hintColorAttr != null) {
                int hintColor = resolveColor(context, null, hintColorAttr, null, 10);
                if (hintColor != 0) {
                    textView.setHintTextColor(hintColor);
                }
            }
        }
    }

    /**
     * Converts a dimension resource to whole pixels using the group's own context and resources.
     */
    public static int getPixelDimension(ViewGroup viewGroup, int dimenRes) {
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullMessage(context, "context");
        return context.getResources().getDimensionPixelSize(dimenRes);
    }

    /**
     * Changes padding only when a side differs. Bits 1, 2, 4 and 8 of defaultsMask replace left,
     * top, right and bottom with the view's current value. For example, mask 5 with top=8 and
     * bottom=8 keeps the horizontal padding and sets only the vertical sides. A null view is
     * ignored.
     */
    public static void setPaddingIfChanged(View view, int left, int top, int right, int bottom, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            left = view != null ? view.getPaddingLeft() : 0;
        }
        if ((defaultsMask & 2) != 0) {
            top = view != null ? view.getPaddingTop() : 0;
        }
        if ((defaultsMask & 4) != 0) {
            right = view != null ? view.getPaddingRight() : 0;
        }
        if ((defaultsMask & 8) != 0) {
            bottom = view != null ? view.getPaddingBottom() : 0;
        }
        // Padding that already matches on all four sides is skipped, and a null view never reaches
        // setPadding.
        if ((view == null || left != view.getPaddingLeft() || top != view.getPaddingTop() || right != view.getPaddingRight() || bottom != view.getPaddingBottom()) && view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /**
     * Deletes every EmojiSpan touched by the range that reaches beforeLength back and afterLength
     * forward from a collapsed cursor. It returns true only when at least one span was found and
     * removed. It returns false and changes nothing for a null editable, negative lengths, a
     * missing or non-collapsed selection, an unpaired surrogate in code-point mode, or a range
     * with no emoji span.
     */
    public static boolean deleteSpansInSelection(android.view.inputmethod.InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int end;
                // In code-point mode a surrogate pair counts as one unit. For the text a, b and
                // then an emoji stored as two chars, with the cursor at 4 and beforeLength 1, the
                // walk steps over chars 3 and 2 as one code point and stops with start 2.
                if (inCodePoints) {
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    // Walks back over whole code points; -1 marks an unpaired surrogate.
                    findStart:
                    {
                        if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                            invalidStart:
                            while (true) {
                                boolean afterLowSurrogate = false;
                                while (true) {
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    if (--selectionStart < 0) {
                                        if (afterLowSurrogate) {
                                            break invalidStart;
                                        }
                                        // Running out of text before the count is used up clamps
                                        // the start to 0 instead of failing.
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char ch = editable.charAt(selectionStart);
                                    if (afterLowSurrogate) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break invalidStart;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remaining--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(ch)) {
                                        break invalidStart;
                                    }
                                    afterLowSurrogate = true;
                                }
                            }
                        }
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    end = editable.length();
                    // Walks forward over whole code points; -1 marks an unpaired surrogate.
                    findEnd:
                    {
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            invalidEnd:
                            while (true) {
                                boolean afterHighSurrogate = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        end = selectionEnd;
                                        break findEnd;
                                    }
                                    // Reaching the end of the text also clamps: end keeps the full
                                    // length set above, mirroring the clamp at 0 on the left.
                                    if (selectionEnd >= end) {
                                        if (afterHighSurrogate) {
                                            break invalidEnd;
                                        }
                                        break findEnd;
                                    }
                                    char ch = editable.charAt(selectionEnd);
                                    if (afterHighSurrogate) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break invalidEnd;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(ch)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(ch)) {
                                        break invalidEnd;
                                    }
                                    selectionEnd++;
                                    afterHighSurrogate = true;
                                }
                            }
                        }
                        end = -1;
                    }
                    if (selectionStart == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Char mode simply clamps both ends to the text bounds; the span expansion
                    // below still removes whole any EmojiSpan the range touches.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(selectionStart, end, androidx.emoji2.text.EmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (androidx.emoji2.text.EmojiSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover each overlapping span completely, so each emoji
                        // it touches is removed whole rather than cut.
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * attr must be non-null because it is unboxed. Returns the theme's drawable for it, or null
     * when the attribute is unset, and always recycles the array.
     */
    public static Drawable getThemeDrawable(Context context, Integer attr) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
        try {
            return array.getDrawable(0);
        } finally {
            array.recycle();
        }
    }

    /**
     * Prefers textRes over fallbackRes, and bit 4 of defaultsMask discards fallbackRes first. With
     * textRes null, fallbackRes set and mask 4, the id becomes 0 and null is returned instead of
     * looking up resource 0.
     */
    public static CharSequence resolveText(MaterialDialog dialog, Integer textRes, Integer fallbackRes, int defaultsMask) {
        if ((defaultsMask & 4) != 0) {
            fallbackRes = null;
        }
        Context context = dialog.getWindowContext();
        Intrinsics.checkArgumentNotNull(context, "context");
        int resourceId = textRes != null ? textRes.intValue() : fallbackRes != null ? fallbackRes.intValue() : 0;
        if (resourceId == 0) {
            return null;
        }
        CharSequence text = context.getResources().getText(resourceId);
        Intrinsics.checkNotNullMessage(text, "context.resources.getText(resourceId)");
        return text;
    }

    /**
     * Holds this instance's lock while building and showing the dialog. The items list every
     * TaskPriority in declaration order with localized titles. The current row is checked by
     * priority.index, which must equal the value's position in values(). The choice reaches
     * onSelected through a DatePickedListener, and Cancel has no callback.
     */
    public void showPriorityDialog(Context context, TaskPriority priority, kotlin.jvm.functions.Function1 onSelected) {
        synchronized (this) {
            Intrinsics.checkParameterNotNull(context, "context");
            Intrinsics.checkParameterNotNull(priority, "priority");
            MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.priority, null);
            TaskPriority[] priorities = TaskPriority.values();
            ArrayList items = new ArrayList(priorities.length);
            for (TaskPriority item : priorities) {
                item.getClass();
                AppComponent appComponent = App.appComponent;
                items.add(App.getLocalizedString(AppLocator.getApp(), item.titleRes));
            }
            TextStyler.showSingleChoice(dialog, items, priority.index, new DatePickedListener(onSelected, 3));
            dialog.negativeButton(R.string.cancel, null, null);
            dialog.show();
        }
    }

    /**
     * Searches linearly for the first CategoryHolder whose code equals the argument; a code with
     * no match maps to CUSTOM rather than null.
     */
    public static CategoryHolder fromCode(int code) {
        CategoryHolder categoryHolder;
        CategoryHolder[] values = CategoryHolder.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                categoryHolder = null;
                break;
            }
            categoryHolder = values[index];
            if (code == categoryHolder.code) {
                break;
            }
            index++;
        }
        return categoryHolder == null ? CategoryHolder.CUSTOM : categoryHolder;
    }

    /**
     * Lists the running processes that share this app's uid as ProcessEntry values. A missing
     * ActivityManager or a null process list gives an empty result. Each entry records pid,
     * importance and whether its name equals the application's default process name, and each of
     * those sets its own setMask bit: 1, 2 or 4. Any matching process with a null name aborts the
     * whole call with NullPointerException.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        Intrinsics.checkParameterNotNull(context, "context");
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = null;
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (activityManager != null) {
            runningAppProcesses = activityManager.getRunningAppProcesses();
        }
        ArrayList allProcesses = CollectionUtils.toArrayList(runningAppProcesses == null ? kotlin.collections.CollectionsKt.emptyList() : runningAppProcesses);
        ArrayList sameUidProcesses = new ArrayList();
        int size = allProcesses.size();
        for (int i = 0; i < size; i++) {
            Object next = allProcesses.get(i);
            if (((ActivityManager.RunningAppProcessInfo) next).uid == uid) {
                sameUidProcesses.add(next);
            }
        }
        ArrayList result = new ArrayList(CollectionUtils.expectedSize(sameUidProcesses));
        int count = sameUidProcesses.size();
        for (int i = 0; i < count; i++) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) sameUidProcesses.get(i);
            ProcessEntryBuilder builder = new ProcessEntryBuilder();
            String name = runningAppProcessInfo.processName;
            if (name == null) {
                throw new NullPointerException("Null processName");
            }
            builder.processName = name;
            builder.pid = runningAppProcessInfo.pid;
            builder.setMask = (byte) (builder.setMask | 1);
            builder.importance = runningAppProcessInfo.importance;
            builder.setMask = (byte) (builder.setMask | 2);
            builder.defaultProcess = Intrinsics.areEqual(name, processName);
            builder.setMask = (byte) (builder.setMask | 4);
            result.add(builder.build());
        }
        return result;
    }

    /**
     * Reads the whole body into memory and returns a new body over that buffer with the same
     * content type and length, which stays readable after the original is closed. The original is
     * closed in every case, and a read failure surfaces as UncheckedIOException.
     */
    @Override
    public Object transform(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        try {
            okio.Buffer buffer = new okio.Buffer();
            try {
                responseBody.source().readAll(buffer);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            MediaType contentType = responseBody.contentType();
            long contentLength = responseBody.contentLength();
            ResponseBody.Companion.getClass();
            return ResponseBody.create(buffer, contentType, contentLength);
        } finally {
            responseBody.close();
        }
    }

    /**
     * Returns the same-uid entry whose pid matches this process. If none is listed, it builds one
     * from the platform's process name: ProcessNameApi above SDK 33, otherwise
     * Application.getProcessName with null mapped to an empty string. A built entry has importance
     * 0 and defaultProcess false even when this is the default process, and all three mask bits
     * are set.
     */
    public ProcessEntry getCurrentProcess(Context context) {
        String processName;
        Intrinsics.checkParameterNotNull(context, "context");
        int myPid = android.os.Process.myPid();
        ArrayList processes = getSameUidProcesses(context);
        int size = processes.size();
        int index = 0;
        Object next;
        do {
            if (index >= size) {
                next = null;
                break;
            }
            next = processes.get(index);
            index++;
        } while (((ProcessEntryValue) (ProcessEntry) next).pid != myPid);
        ProcessEntry current = (ProcessEntry) next;
        if (current != null) {
            return current;
        }
        if (Build.VERSION.SDK_INT > 33) {
            processName = ProcessNameApi.myProcessName();
            Intrinsics.checkValueNotNull(processName, "{\n      Process.myProcessName()\n    }");
        } else {
            processName = Application.getProcessName();
            if (processName == null) {
                processName = "";
            }
        }
        Intrinsics.checkParameterNotNull(processName, "processName");
        ProcessEntryBuilder builder = new ProcessEntryBuilder();
        builder.processName = processName;
        builder.pid = myPid;
        builder.setMask = (byte) (builder.setMask | 1);
        builder.importance = 0;
        builder.defaultProcess = false;
        builder.setMask = (byte) (builder.setMask | 2);
        builder.setMask = (byte) (builder.setMask | 4);
        return builder.build();
    }

    @Override
    public void encodeBitmap(Bitmap bitmap, BitmapStore pool) {
    }

    /**
     * Passes a successful task's result through as a Bundle. On failure it logs at debug level
     * when the Rpc tag allows it, then throws an IOException with message SERVICE_NOT_AVAILABLE
     * and the task's exception as cause.
     */
    @Override
    public Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: " + task.getException());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    /**
     * Creates a framework-backed helper from the Configuration's context, name, callback and two
     * flags; transform below delegates here.
     */
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        return new FrameworkSQLiteOpenHelper(config.context, config.name, config.callback, config.useNoBackupDirectory, config.allowDataLossOnRecovery);
    }

    @Override
    public SupportSQLiteOpenHelper transform(SupportSQLiteOpenHelper.Configuration config) {
        return create(config);
    }

    /**
     * Ignores the factory argument. Only type 7 reuses UnitLoader.SHARED; every other type,
     * including 29 from the View constructor, gets a new UnitLoader(1) on each call.
     */
    @Override
    public Fetcher createFetcher(PopupMenuBuilder factory) {
        switch (this.type) {
            case 7:
                return UnitLoader.SHARED;
            default:
                return new UnitLoader(1);
        }
    }

    /**
     * Matches openStream and closeData, which produce and close InputStream data.
     */
    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Throws FileNotFoundException when the file is missing or cannot be opened; the stream stays
     * open until closeData or another caller closes it.
     */
    @Override
    public Object openStream(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * Reports size 1 for every item, whatever the context.
     */
    public int getSize(InvocationContext invocationContext) {
        return 1;
    }

    /**
     * Fetches the Executor bound under the OptInMarker qualifier and wraps it as a coroutine
     * dispatcher; the container must provide that binding.
     */
    @Override
    public Object createComponent(ComponentContainer container) {
        Object executor = container.get(new Qualified(OptInMarker.class, Executor.class));
        Intrinsics.checkValueNotNull(executor, "c.get(Qualified.qualifie…a, Executor::class.java))");
        return ExecutorsKt.from((Executor) executor);
    }

    @Override
    public boolean encodeData(Object data, File file, InvocationContext invocationContext) {
        // data must hold a GifDrawable. Its raw bytes are written through a read-only view
        // without re-encoding. An IOException returns false and logs a warning when logging is
        // enabled.
        GifDrawable gif = (GifDrawable) ((ValueProvider) data).get();
        try {
            FileBuffers.writeToFile(gif.getBuffer(), file);
            return true;
        } catch (IOException e) {
            // Level 5 is the warning level, matching the Log.w call below.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }

    @Override
    public void release() {
    }

    /**
     * data must be an InputStream, the kind openStream returns.
     */
    @Override
    public void closeData(Object data) throws IOException {
        ((InputStream) data).close();
    }
}
