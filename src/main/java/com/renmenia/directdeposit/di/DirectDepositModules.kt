/*
 * Exposes the direct deposit Koin module built from DirectDepositModuleDefinition.
 */
package com.renmenia.directdeposit.di

import org.koin.core.module.Module
import org.koin.dsl.module

object DirectDepositModules {

    val directDepositModule: Module = module(moduleDeclaration = DirectDepositModuleDefinition)

}
