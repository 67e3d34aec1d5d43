/*
 * Builds the purchase note view model from two dependencies that Koin resolves by type.
 */
package com.renmenia.egift.di

import com.renmenia.egift.presentation.product.purchase.EGiftRewardsPurchaseNoteViewModel
import org.koin.core.definition.Definition

internal val PurchaseConfirmViewModelFactory: Definition<EGiftRewardsPurchaseNoteViewModel> = {
    EGiftRewardsPurchaseNoteViewModel(
        get(),
        get()
    )
}
