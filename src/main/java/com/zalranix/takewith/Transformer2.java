package com.zalranix.takewith;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Maps one SupportSQLiteOpenHelper.Configuration to one SupportSQLiteOpenHelper.
 */
public interface Transformer2 {
    SupportSQLiteOpenHelper transform(SupportSQLiteOpenHelper.Configuration request);
}
