/*
 * Builds the wallet item view model from one dependency that Koin resolves by type.
 */
package com.renmenia.egift.di

import com.renmenia.egift.presentation.wallet.RewardsWalletItemViewModel
import org.koin.core.definition.Definition

internal val WalletDetailViewModelFactory: Definition<RewardsWalletItemViewModel> = {
    RewardsWalletItemViewModel(
        get()
    )
}
