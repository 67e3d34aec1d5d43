package com.renmenia.database.di

import org.koin.dsl.ModuleDeclaration

/**
 * The repository and DAO are factories, built anew on each resolution; the database is one single instance.
 */
internal val DatabaseModuleDefinition: ModuleDeclaration = {
    factory(definition = CityZipcodeRepositoryFactory)
    single(definition = ZipCodeDatabaseFactory)
    factory(definition = ZipCodeDaoFactory)
}
