package com.zalranix.takewith;

import com.zalranix.takewith.services.UploadFileService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** kind 22: every file was handled; the file changes are synced and UploadFileService stops. */
public final class CompletionListener implements Function0 {
    public final UploadFileService service;
    public final int kind;

    public CompletionListener(UploadFileService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        service.fileDao.sync();
        service.stopSelf();
        return Unit.INSTANCE;
    }
}
