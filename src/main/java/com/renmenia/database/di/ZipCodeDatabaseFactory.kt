/*
 * Koin definition that opens the Room database file zipcodes.jpg, which Room first copies from the
 * app asset database/zipcodes.jpg when the file does not exist yet.
 */
package com.renmenia.database.di

import android.content.Context
import androidx.room.Room
import com.renmenia.database.domain.db.ZipCodeDatabase
import org.koin.core.definition.Definition

internal val ZipCodeDatabaseFactory: Definition<ZipCodeDatabase> =
    {
        Room.databaseBuilder(
            get<Context>(),
            ZipCodeDatabase::class.java,
            "zipcodes.jpg"
        )
            .createFromAsset("database/zipcodes.jpg")
            .build()
    }
