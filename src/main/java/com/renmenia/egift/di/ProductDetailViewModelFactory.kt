/*
 * Builds the product info view model from two dependencies that Koin resolves by type.
 */
package com.renmenia.egift.di

import com.renmenia.egift.presentation.product.EGiftRewardsProductInfoViewModel
import org.koin.core.definition.Definition

internal val ProductDetailViewModelFactory: Definition<EGiftRewardsProductInfoViewModel> = {
    EGiftRewardsProductInfoViewModel(
        get(),
        get()
    )
}
