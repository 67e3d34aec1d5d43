/*
 * Exposes a Koin module built from the database module declaration.
 */
package com.renmenia.database.di

import org.koin.dsl.module

object DatabaseModule {
    val databaseModule = module(moduleDeclaration = DatabaseModuleDefinition)
}
