/*
 * Builds the transfer-data use case for Koin from the limit repository, the fee-info use case and
 * the IO dispatcher, all resolved in the scope.
 */
package com.renmenia.debitcardtransfer.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.debitcardtransfer.usecase.GetDebitCardTransferDataUseCase
import com.renmenia.debitcardtransfer.usecase.GetLinkedDebitCardsCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TransferFlowUseCaseFactory : (Scope, ParametersHolder) -> GetDebitCardTransferDataUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetDebitCardTransferDataUseCase {
        // The linked-cards use case is not looked up; a GetLinkedDebitCardsCoroutine is created
        // here around a value from the scope, so each call gets a new one, and the dispatcher must
        // be registered under the IO qualifier.
        return GetDebitCardTransferDataUseCase(
            limitRepository = scope.get(),
            getDebitCardTransferFeeInfoUseCase = scope.get(),
            getLinkedDebitCardsUseCase = GetLinkedDebitCardsCoroutine(scope.get()),
            dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        )
    }
}
