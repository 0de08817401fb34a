/*
 * A dependency provider whose kind picks one of two types. Each get call pulls values from the
 * providers it needs and builds a new instance. Kind 0 wraps the first provider's Context in a new
 * NotificationUtils and never asks the fifth to seventh providers for values.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Provider of the app graph built from seven providers: kind 0 AuthSessionManager, kind 1 AppRepository.
 */
public final class MapperFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;
    public final ObjectProvider fourth;
    public final ObjectProvider fifth;
    public final ObjectProvider sixth;
    public final ObjectProvider seventh;

    /**
     * module is not stored; the seven providers are kept in argument order.
     */
    public MapperFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, ObjectProvider fourth, ObjectProvider fifth, ObjectProvider sixth, ObjectProvider seventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public Object get() {
        // For kind 0, the fourth provider supplies the LocalTables argument ahead of the third's
        // AuthRequest, matching the constructor's parameter order. Every other kind builds
        // AppRepository from all seven providers in order.
        if (kind == 0) {
            // context, preferences, sign-in, local tables, http cache, billing, time
            return new AuthSessionManager(new NotificationUtils((Context) first.get()), (SyncPreferences) second.get(), (LocalTables) fourth.get(), (AuthRequest) third.get());
        }
        // preferences, sync dao, api, device info, crash logger, notifications, work manager
        return new AppRepository((SyncPreferences) first.get(), (SyncDao) second.get(), (ApiService) third.get(), (DeviceInfo) fourth.get(), (CalendarTaskLoader) fifth.get(), (NotificationUtils) sixth.get(), (WorkManager) seventh.get());
    }
}
