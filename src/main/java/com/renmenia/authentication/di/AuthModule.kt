/*
 * Publishes the authentication Koin module, filled by running AuthModuleDefinitions on the
 * module's receiver.
 */
package com.renmenia.authentication.di

import org.koin.dsl.module

object AuthModule {
    val authModule = module { AuthModuleDefinitions() }
}
