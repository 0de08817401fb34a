/*
 * A dependency provider whose kind picks the type it builds. Each get call asks both providers for
 * values and returns a new instance, so nothing is cached here. The providers must yield the types
 * each kind casts to, e.g. kind 1 needs a Context first and a LocalizedContextHolder second.
 */
package com.zalranix.takewith;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Provider of the app graph built from two providers: kind 0 MidnightScheduler, kind 1 SpeechController,
 * kind 2 SingletonHolder, kind 3 RemindUtils.
 */
public final class ManagerFactory implements ObjectProvider {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;

    /**
     * module is accepted but not stored.
     */
    public ManagerFactory(Object module, ObjectProvider first, ObjectProvider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new MidnightScheduler((Context) first.get(), (WorkManager) second.get());
            case 1:
                return new SpeechController((Context) first.get(), (LocalizedContextHolder) second.get());
            case 2:
                return new SingletonHolder((PlaceDao) first.get(), (LocalStore) second.get());
            // Every kind above 2 builds RemindUtils.
            default:
                return new RemindUtils((Context) first.get(), (SyncPreferences) second.get());
        }
    }
}
