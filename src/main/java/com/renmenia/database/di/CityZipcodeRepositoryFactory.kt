/*
 * Koin definition that builds the city and zip repository from the injected DAO and the dispatcher
 * registered under the IO qualifier, so its queries run there.
 */
package com.renmenia.database.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.database.data.repository.CityZipcodeRepositoryImpl
import com.renmenia.database.domain.repository.TransactionRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val CityZipcodeRepositoryFactory: Definition<TransactionRepository> =
    {
        CityZipcodeRepositoryImpl(get(), get(named(DispatcherType.IO)))
    }
