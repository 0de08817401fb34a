package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase_Impl;

public final class UserDao {

    public final AppDatabase_Impl database;

    public UserDao(AppDatabase_Impl database) {
        this.database = database;
    }
}
