/*
 * Turns upload progress callbacks into a refreshed foreground notification: each invoke builds a
 * new foreground notification from the three numbers and posts it on the upload channel through
 * the service's NotificationUtils.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.services.UploadFileService;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** kind 5: UploadFileService's foreground notification follows the upload (percent, file number, file count). */
public final class ProgressListener implements Function3 {
    public final UploadFileService service;
    public final int kind;

    public ProgressListener(UploadFileService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object percent, Object counter, Object total) {
        NotificationUtils notificationUtils = service.notificationUtils;
        // The three arguments must be Integers, or the casts throw ClassCastException.
        notificationUtils.showNotification(NotificationChannelType.UPLOAD_FILE.id,
                notificationUtils.createForegroundNotification((Integer) percent, (Integer) counter, (Integer) total));
        return Unit.INSTANCE;
    }
}
