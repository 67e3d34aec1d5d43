/*
 * Wraps the personal info declarations into one Koin module for loading.
 */
package com.renmenia.personalinfo.di

import org.koin.core.module.Module
import org.koin.dsl.module

object PersonalInfoModule {
    val module: Module = module(moduleDeclaration = PersonalInfoModuleConfig)
}
