/*
 * Builds the wallet use case from two constructor arguments that Koin looks up by type.
 */
package com.renmenia.egift.di

import com.renmenia.egift.usecase.GetRewardsWalletUseCase
import org.koin.core.definition.Definition

internal val ProductUseCaseFactory: Definition<GetRewardsWalletUseCase> = {
    GetRewardsWalletUseCase(
        get(),
        get()
    )
}
