/*
 * Describes one attachment of a task and locates its bytes. Those are either in the local copy
 * under the app's files directory or in the picked file it came from, until that file is copied. A
 * new attachment gets a random id, and its stored file name is that id plus the original
 * extension, so two picked files with the same name never clash. displayFileName keeps the name
 * shown to the user. Whether to upload or remove is decided from the uploaded and deleted flags
 * together with whether the local file exists. Equality rests on id alone.
 */
package com.zalranix.takewith.datasource.db.table;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zalranix.takewith.App;
import com.zalranix.takewith.UserSession;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

/**
 * Room entity of table `file`: a file attached to a task. The local copy lives under the app's
 * files directory at downloadPath, which is also its path in remote storage.
 */
public class UserFile {
    private String id = "";
    private int ownerId;
    private String taskId = "";
    private String displayFileName = "";
    private String fileName = "";
    private String downloadPath = "";
    private boolean uploaded;
    private transient boolean synced;
    private boolean deleted;
    private long updateTimestamp;
    // Path of the picked file before it is copied to its local place
    private transient String tempFileUri;

    public UserFile() {
    }

    // New file of the current user for the task, copied later from the picked file
    public UserFile(String taskId, File file) {
        this.id = UUID.randomUUID().toString();
        this.ownerId = UserSession.getInstance().getCurrentUserId();
        this.taskId = taskId;
        this.displayFileName = file.getName();
        // Example: a picked file report.pdf has its last dot at index 6, so fileName becomes the
        // id followed by .pdf. A name with no dot gives a fileName equal to the bare id.
        int dot = displayFileName.lastIndexOf('.');
        this.fileName = dot >= 0 ? id + displayFileName.substring(dot) : id;
        // With ownerId 42 this gives 42/<id>.pdf, the same relative path used under getFilesDir()
        // and as the remote path.
        this.downloadPath = ownerId + "/" + fileName;
        // Despite the field's name this stores a plain file path, and getLocalCopy reads it back
        // as a path.
        this.tempFileUri = file.getPath();
        this.updateTimestamp = System.currentTimeMillis();
    }

    public File getLocalFile() {
        // Resolves downloadPath against App.instance's files directory, so the application object
        // must exist; the returned file may not exist yet.
        return new File(App.instance.getFilesDir(), downloadPath);
    }

    // The picked file while it exists (the save copies it to the local file), else the local file
    public File getLocalCopy() {
        // Existence is checked on every call, so once the picked file is gone the same object
        // switches to the local file.
        return tempFileUri != null && new File(tempFileUri).exists() ? new File(tempFileUri) : getLocalFile();
    }

    // A content uri other apps can open
    public Uri getOutsideAppFileUri(Context context) {
        // The authority is the package name plus .fileprovider and has to match the app's declared
        // provider; FileProvider throws IllegalArgumentException for a file outside its configured
        // paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getLocalCopy());
    }

    public boolean canBeUploaded() {
        // A file still present only at tempFileUri returns false here, because only the local copy
        // is checked.
        return !deleted && !uploaded && getLocalFile().exists();
    }

    public boolean canBeDeleted() {
        // A deleted file that was never uploaded returns false, since both flags must be set.
        return deleted && uploaded;
    }

    public boolean deleteFile() {
        // Removes only the local copy, never the picked file; File.delete returns false when
        // nothing is there.
        return getLocalFile().delete();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getOwnerId() { return ownerId; }
    public void setOwnerId(int ownerId) { this.ownerId = ownerId; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getDisplayFileName() { return displayFileName; }
    public void setDisplayFileName(String displayFileName) { this.displayFileName = displayFileName; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getDownloadPath() { return downloadPath; }
    public void setDownloadPath(String downloadPath) { this.downloadPath = downloadPath; }
    public boolean getUploaded() { return uploaded; }
    public void setUploaded(boolean uploaded) { this.uploaded = uploaded; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }
    public String getTempFileUri() { return tempFileUri; }
    public void setTempFileUri(String tempFileUri) { this.tempFileUri = tempFileUri; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserFile)) return false;
        return Objects.equals(id, ((UserFile) other).id);
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares ids only.
        return id.hashCode();
    }

    @Override
    public String toString() {
        return displayFileName;
    }
}
