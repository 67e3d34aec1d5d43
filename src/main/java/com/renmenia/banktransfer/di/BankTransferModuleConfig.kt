/*
 * Declares all four definitions as factories, so every injection builds a fresh instance instead
 * of sharing one.
 */
package com.renmenia.banktransfer.di

import org.koin.core.module.Module

val BankTransferModuleConfig: Module.() -> Unit = {
  factory { BankTransferViewModelDef(this, it) }
  factory { BankTransferDetailsViewModelDef(this, it) }
  factory { BankTransferLogicDef(this, it) }
  factory { BankTransferUseCaseDef(this, it) }
}
