/*
 * Plays two roles. As a provider, it builds a new repository from ten injected providers on each
 * get call, with kind 0 giving PlaceRepository and any other kind UserRepository. As a Gson
 * factory, it supplies the Timestamp adapter. The no-argument form has kind -1 and no providers,
 * which create does not need.
 */
package com.zalranix.takewith;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import com.zalranix.takewith.datasource.db.AppDatabase;
import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Provider of the app graph built from ten providers: kind 0 PlaceRepository, kind 1 UserRepository.
 * Made without arguments it is the Gson factory of TimestampTypeAdapter.
 */
public final class AdapterFactory implements ObjectProvider, TypeAdapterFactory {
    public final int kind;
    public final ObjectProvider first;
    public final ObjectProvider second;
    public final ObjectProvider third;
    public final ObjectProvider fourth;
    public final ObjectProvider fifth;
    public final ObjectProvider sixth;
    public final ObjectProvider seventh;
    public final ObjectProvider eighth;
    public final ObjectProvider ninth;
    public final ObjectProvider tenth;

    public AdapterFactory() {
        // Kind -1 with every provider null; the module argument is not stored anywhere.
        this(null, null, null, null, null, null, null, null, null, null, null, -1);
    }

    public AdapterFactory(Object module, ObjectProvider first, ObjectProvider second, ObjectProvider third, ObjectProvider fourth, ObjectProvider fifth, ObjectProvider sixth, ObjectProvider seventh, ObjectProvider eighth, ObjectProvider ninth, ObjectProvider tenth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            // SingletonHolder, PlaceDao, TaskDao, TableDaos, LocalStore, ChangeRepository, SyncUtils,
            // AppDatabase, GeofenceScheduler, SyncPreferences
            AppDatabase_Impl database = (AppDatabase_Impl) eighth.get();
            // The four DAOs built here share the one database from the eighth provider, which is
            // also passed to the repository itself; the cast above requires that database to be an
            // AppDatabase_Impl.
            return new PlaceRepository((ChangeRepository) sixth.get(), (PlaceDao) second.get(), (TaskDao) third.get(), new RecurrenceRuleDao(database), new DoneStateDao(database), new FileDao(database), (SyncPreferences) tenth.get(), database, (GeofenceScheduler) ninth.get(), new CategoryDao(database));
        }
        // Every kind except 0 lands here, with the providers read in order from first to tenth.
        return new UserRepository((UserDao) first.get(), (CategoryUserDao) second.get(), (ChangeRepository) third.get(), (SyncPreferences) fourth.get(), (ApiService) fifth.get(), (NotificationUtils) sixth.get(), (BillingManager) seventh.get(), (AppDatabase) eighth.get(), (SyncUtils) ninth.get(), (TimeProvider) tenth.get());
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matches only the exact class, so a subclass of Timestamp also gets null; a null return
        // tells Gson that this factory does not handle the type, and Gson tries the next factory.
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }
        // Hands TimestampTypeAdapter the Date adapter from the same Gson instance, so it uses that
        // instance's Date handling.
        return (TypeAdapter<T>) new TimestampTypeAdapter(gson.getAdapter(Date.class));
    }
}
