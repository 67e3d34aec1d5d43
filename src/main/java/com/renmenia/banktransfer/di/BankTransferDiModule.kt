/*
 * Holds the feature's Koin module, which the activity loads and unloads.
 */
package com.renmenia.banktransfer.di

import org.koin.core.module.Module
import org.koin.dsl.module

object BankTransferDiModule {
  val module: Module = module(moduleDeclaration = BankTransferModuleConfig)
}
