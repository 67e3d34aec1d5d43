/*
 * Builds the purchase dependencies from three dependencies resolved by type, plus the dispatcher
 * bound under the IO qualifier.
 */
package com.renmenia.egift.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.egift.usecase.ProcessPurchaseRewardsDependencies
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val PaymentUseCaseFactory: Definition<ProcessPurchaseRewardsDependencies> = {
    ProcessPurchaseRewardsDependencies(
        get(),
        get(),
        get(),
        get(named(DispatcherType.IO))
    )
}
