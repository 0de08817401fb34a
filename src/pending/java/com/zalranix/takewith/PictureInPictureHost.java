/*
 * Lets callers add and remove listeners for picture-in-picture mode changes.
 */
package com.zalranix.takewith;

public interface PictureInPictureHost {
    void addOnPictureInPictureModeChangedListener(PictureInPictureModeListener listener);

    void removeOnPictureInPictureModeChangedListener(PictureInPictureModeListener listener);
}
