package com.renmenia.database.di

import org.koin.dsl.ModuleDeclaration

/**
 * Every definition is a factory, so each resolution builds a new instance, including the database.
 */
internal val DatabaseModuleDefinition: ModuleDeclaration = {
    factory(definition = CityZipcodeRepositoryFactory)
    factory(definition = ZipCodeDatabaseFactory)
    factory(definition = ZipCodeDaoFactory)
}
