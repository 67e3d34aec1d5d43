/*
 * Koin definition that takes the DAO from the resolved single database instance.
 */
package com.renmenia.database.di

import com.renmenia.database.domain.db.ZipCodeDao
import com.renmenia.database.domain.db.ZipCodeDatabase
import org.koin.core.definition.Definition

internal val ZipCodeDaoFactory: Definition<ZipCodeDao> =
    {
        get<ZipCodeDatabase>().zipCodeDao()
    }
