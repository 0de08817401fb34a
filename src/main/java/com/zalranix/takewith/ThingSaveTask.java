/*
 * A Runnable that either deletes a Thing and its related rows or saves a changed Thing. Which one
 * it does depends only on the constructor that built it. Delete runs three id-bound delete
 * statements, each in its own transaction on its DAO's database, and then syncs the image store.
 * Save does nothing when the thing equals its old copy. Otherwise it marks the thing unsynced,
 * stamps it, inserts it, records a ChangeAction describing the change, and syncs the image store.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.table.ChangeAction;
import com.zalranix.takewith.datasource.db.table.Thing;

/**
 * 删除（mode 0）或保存（mode 1）Thing
 */
public final class ThingSaveTask implements Runnable {
     public final ThingRepository manager;
     public final Thing thing;

     /**
      * 0 means delete and 1 means save. Both constructors take the same two types, so the argument
      * order alone decides the mode.
      */
     public final int mode;

     /**
      * Repository first selects delete mode (0).
      */
     public ThingSaveTask(ThingRepository manager, Thing thing) {
          this.mode = 0;
          this.manager = manager;
          this.thing = thing;
     }

     /**
      * Thing first selects save mode (1).
      */
     public ThingSaveTask(Thing thing, ThingRepository manager) {
          this.mode = 1;
          this.thing = thing;
          this.manager = manager;
     }

     @Override
     public void run() {
          switch(mode) {
               case 0 -> {
                    // 删除 Thing
                    var thingDao = manager.thingDao;
                    String thingId = thing.getId();
                    var thingDatabase = thingDao.database;
                    // The check runs before a statement is acquired, so a call made inside a
                    // suspending transaction fails without holding a statement.
                    thingDatabase.assertNotSuspendingTransaction();
                    var thingDeleteStatement = thingDao.deleteStatement;
                    // The acquired statement is released in the outer finally, so it goes back to
                    // its holder even if the transaction throws.
                    var thingStatement = thingDeleteStatement.acquire();
                    // The thing's id fills the first placeholder of the delete statement.
                    thingStatement.bindString(1, thingId);
                    try {
                         thingDatabase.beginTransaction();
                         try {
                              thingStatement.executeUpdateDelete();
                              // Marking the transaction successful before endTransaction is what
                              // commits it; if executeUpdateDelete throws, this is skipped and
                              // endTransaction rolls back.
                              thingDatabase.setTransactionSuccessful();
                         } finally {
                              thingDatabase.endTransaction();
                         }
                    } finally {
                         thingDeleteStatement.release(thingStatement);
                    }
                    // 按 Thing id 删除
                    var syncDao = manager.syncDao;
                    String syncThingId = thing.getId();
                    var syncDatabase = syncDao.database;
                    syncDatabase.assertNotSuspendingTransaction();
                    var syncDeleteStatement = syncDao.tagDao;
                    var syncStatement = syncDeleteStatement.acquire();
                    syncStatement.bindString(1, syncThingId);
                    // Each delete commits in its own transaction, so if this one fails, the thing
                    // row removed above stays deleted.
                    try {
                         syncDatabase.beginTransaction();
                         try {
                              syncStatement.executeUpdateDelete();
                              syncDatabase.setTransactionSuccessful();
                         } finally {
                              syncDatabase.endTransaction();
                         }
                    } finally {
                         syncDeleteStatement.release(syncStatement);
                    }
                    // 按 Thing id 删除
                    var preferenceDao = manager.preferenceDao;
                    String preferenceThingId = thing.getId();
                    var preferenceDatabase = preferenceDao.database;
                    preferenceDatabase.assertNotSuspendingTransaction();
                    var preferenceDeleteStatement = preferenceDao.deleteStatement;
                    var preferenceStatement = preferenceDeleteStatement.acquire();
                    preferenceStatement.bindString(1, preferenceThingId);
                    try {
                         preferenceDatabase.beginTransaction();
                         try {
                              preferenceStatement.executeUpdateDelete();
                              preferenceDatabase.setTransactionSuccessful();
                         } finally {
                              preferenceDatabase.endTransaction();
                         }
                    } finally {
                         preferenceDeleteStatement.release(preferenceStatement);
                    }
                    // Reached only if all three deletes finish without throwing.
                    manager.imageStore.sync();
               }
               case 1 -> {
                    // An unchanged thing causes no write, no change record and no sync.
                    if (!thing.equals(thing.getOldThing())) {
                         var placeDao = manager.placeDao;
                         // The unsynced flag and the current time are set before the insert, so
                         // the stored row carries them.
                         thing.setSynced(false);
                         thing.setUpdateTimestamp(System.currentTimeMillis());
                         var thingDao = manager.thingDao;
                         var database = thingDao.database;
                         database.assertNotSuspendingTransaction();
                         database.beginTransaction();
                         try {
                              thingDao.insertAdapter.insert(thing);
                              database.setTransactionSuccessful();
                         } finally {
                              database.endTransaction();
                         }
                         // 记录数据变化
                         ChangeType changeType = (thing.isNew()) ? ChangeType.THING_CREATED : ChangeType.THING_EDITED;
                         Thing oldThing = thing.getOldThing();
                         String oldName = null;
                         if(oldThing != null) {
                              oldName = oldThing.getName();
                         }
                         String newName = thing.getName();
                         String changeContent = newName;
                         // Example: old name "Keys" and new name "Wallet" give "Keys -> Wallet".
                         // With no old thing, or when Intrinsics.areEqual reports the names equal,
                         // the content is just the new name.
                         if(oldName != null && !Intrinsics.areEqual(newName, oldName)) {
                              changeContent = oldName + " -> " + newName;
                         }
                         ChangeAction changeAction = ChangeAction.Companion.buildThingAction(thing.getId(), changeContent, changeType);
                         // The change is recorded only after the insert transaction has ended
                         // without an exception.
                         manager.clock.record(changeAction);
                         manager.imageStore.sync();
                    }
               }
          }
     }
}
