/*
 * Room database declaration that exposes the zip code DAO; the concrete subclass builds the schema
 * and the DAO instance.
 */
package com.renmenia.database.domain.db;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public abstract class ZipCodeDatabase extends RoomDatabase {
    @NotNull
    public abstract ZipCodeDao zipCodeDao();
}
