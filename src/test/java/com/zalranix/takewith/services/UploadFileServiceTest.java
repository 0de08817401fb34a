/*
 * Checks that UploadFileService, once created, uploads a file row waiting for upload, shows its
 * foreground notification on the upload channel, sets fileUploaded to 1 and stops itself. The test
 * writes a small local file and inserts a matching row with fileUploaded 0 through raw SQL off the
 * main thread. It then polls until both the stop and the flag are seen.
 */
package com.zalranix.takewith.services;

import static com.zalranix.takewith.receiver.ReminderTest.offMain;
import static com.zalranix.takewith.receiver.ReminderTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;

import com.zalranix.takewith.App;
import com.zalranix.takewith.HostStartup;
import com.zalranix.takewith.NotificationChannelType;
import com.zalranix.takewith.datasource.db.AppDatabase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An attachment waiting for upload, as the sync starts UploadFileService for it: the service uploads
 * it in the foreground (to the storage stand-in), marks it uploaded and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFileServiceTest {

    /**
     * Reads fileUploaded of the file-1 row off the main thread; the row must exist, since getInt
     * follows moveToFirst unchecked.
     */
    private static int uploaded(AppDatabase database) throws Exception {
        return offMain(() -> {
            try (Cursor cursor = database.query("SELECT fileUploaded FROM file WHERE fileId = ?", new Object[]{"file-1"})) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        });
    }

    @Test
    public void theServiceUploadsTheWaitingFileInTheForegroundAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostStartup.run(app);
        // The path under the files directory matches the downloadPath put into the row below.
        File local = new File(app.getFilesDir(), "files/photo.jpg");
        local.getParentFile().mkdirs();
        Files.write(local.toPath(), new byte[]{1, 2, 3});
        AppDatabase database = App.appComponent.databaseProvider.get();
        offMain(() -> {
            // Raw SQL through the open helper fills every column the row needs; fileUploaded 0 is
            // the value the service must turn into 1.
            database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO file (fileId, ownerId, taskId, displayFileName,"
                    + " fileName, downloadPath, fileUploaded, fileSynced, fileDeleted, fileUpdateTimestamp)"
                    + " VALUES (?, 1, 'task-1', 'photo.jpg', 'photo.jpg', 'files/photo.jpg', 0, 1, 0, 0)", new Object[]{"file-1"});
            return null;
        });

        // Only create() is called and no start command is sent, so the upload has to begin from
        // onCreate.
        UploadFileService service = Robolectric.buildService(UploadFileService.class).create().get();
        waitFor(() -> {
            try {
                // Both conditions must hold at once; if either is missing, the loop keeps polling
                // until it times out.
                return shadowOf(service).isStoppedBySelf() && uploaded(database) == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(NotificationChannelType.UPLOAD_FILE.channelId,
                shadowOf(service).getLastForegroundNotification().getChannelId());
        assertEquals(1, uploaded(database));
    }
}
