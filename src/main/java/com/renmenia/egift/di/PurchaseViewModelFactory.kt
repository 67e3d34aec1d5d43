/*
 * Builds the gift purchase view model from a single dependency resolved by type.
 */
package com.renmenia.egift.di

import com.renmenia.egift.presentation.product.purchase.EGiftRewardsPurchaseAsGiftViewModel
import org.koin.core.definition.Definition

internal val PurchaseViewModelFactory: Definition<EGiftRewardsPurchaseAsGiftViewModel> = {
    EGiftRewardsPurchaseAsGiftViewModel(get())
}
