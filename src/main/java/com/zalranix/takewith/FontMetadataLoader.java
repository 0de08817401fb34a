/*
 * Fetches the first font a font provider returns for a request, so emoji metadata can be loaded
 * from it away from the calling thread. load records the callback and posts one task, creating a
 * one-thread pool when no executor was set. fetchFontInfo runs the blocking provider query, and
 * cleanUp undoes what load set up. All three share callback, executor and ownExecutor under lock,
 * so cleanUp may safely race with load from another thread.
 */
package com.zalranix.takewith;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the emoji metadata from the font a font provider serves. The fetch runs on executor
 * (DismissRunnable kind 11); callback, executor and the loader's own executor are guarded by lock.
 */
public class FontMetadataLoader implements MetadataLoader {
    public final Context context;
    public final FontRequest request;
    public final FontRequestEmojiCompatConfig.FontProviderHelper fontHelper;
    public final Object lock = new Object();
    public Executor executor;
    public ThreadPoolExecutor ownExecutor;
    public DragDropPolicy callback;

    public FontMetadataLoader(Context context, FontRequest request) {
        // Only the application context is kept, so the loader does not hold on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
        this.request = request;
        this.fontHelper = new FontRequestEmojiCompatConfig.FontProviderHelper();
    }

    @Override
    public void load(DragDropPolicy callback) {
        synchronized (lock) {
            this.callback = callback;
        }
        // The callback is re-read in a second locked block; a cleanUp between the two blocks
        // leaves it null, and load then returns without posting anything.
        synchronized (lock) {
            if (this.callback == null) {
                return;
            }
            // Without an executor given, the loader makes a single background thread of its own,
            // which cleanUp shuts down again.
            if (executor == null) {
                // Core size 0, at most one thread and a 15-second keep-alive: the thread starts on
                // the first task and ends after 15 idle seconds, while the unbounded deque queues
                // any further tasks.
                ownExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS,
                        new LinkedBlockingDeque<Runnable>(), runnable -> new Thread(runnable, "emojiCompat"));
                ownExecutor.allowCoreThreadTimeOut(true);
                executor = ownExecutor;
            }
            // Posting while still holding lock means cleanUp cannot null the executor between the
            // check above and this call.
            executor.execute(new DismissRunnable(this, 11));
        }
    }

    /**
     * The font the provider serves for the request. A provider that cannot be found, a failed
     * fetch or an empty result throws.
     */
    public FontsContractCompat.FontInfo fetchFontInfo() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // fetchFonts queries the provider synchronously, so this call blocks its thread until
            // the provider answers.
            result = fontHelper.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked NameNotFoundException is rethrown unchecked, and its cause is kept.
            throw new RuntimeException("provider not found", e);
        }
        // Any nonzero status counts as failure; for example, status 1 gives the message
        // "fetchFonts failed (1)".
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is used; any further fonts in the result are ignored.
        return fonts[0];
    }

    /** Drops the callback and shuts down the loader's own thread, if it made one. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
            if (ownExecutor != null) {
                // shutdown lets a queued or running task finish and does not interrupt it.
                ownExecutor.shutdown();
            }
            // Both fields are cleared, so the next load builds a fresh pool, even if an executor
            // had been assigned from outside.
            executor = null;
            ownExecutor = null;
        }
    }
}
