/*
 * Subclassing TypeToken keeps the List of Long element type readable at runtime.
 */
package com.zalranix.takewith.datasource.db.converter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ReminderOffsetListConverter$fromJson$1 extends TypeToken<List<? extends Long>> {
}
