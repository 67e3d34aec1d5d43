/*
 * Creates the wallet view model, which takes no constructor arguments.
 */
package com.renmenia.egift.di

import com.renmenia.egift.presentation.wallet.WalletViewModel
import org.koin.core.definition.Definition

internal val WalletViewModelFactory: Definition<WalletViewModel> = {
    WalletViewModel()
}
