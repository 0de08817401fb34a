/*
 * Abstract Room database root; it declares no DAOs or members itself.
 */
package com.zalranix.takewith.datasource.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
}
