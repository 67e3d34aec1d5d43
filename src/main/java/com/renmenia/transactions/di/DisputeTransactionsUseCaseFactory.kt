/*
 * Builds the dispute-data use case by pulling shared storage and the account and FAQ repositories
 * from the Koin scope, plus the IO-qualified coroutine dispatcher.
 */
package com.renmenia.transactions.di

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.FaqRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.transactions.domain.usecase.GetDisputeTransactionsDataUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DisputeTransactionsUseCaseFactory :
    Function2<Scope, ParametersHolder, GetDisputeTransactionsDataUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GetDisputeTransactionsDataUseCase {
        val sharedStorage = scope.get<SharedPrefsStore>()
        val accountRepository = scope.get<AccountRepository>()
        val contactUsRepository = scope.get<FaqRepository>()
        // The lookup uses the DispatcherType.IO qualifier, so a matching named CoroutineDispatcher
        // definition must be registered or resolution fails; the null argument passes no extra
        // parameters.
        val dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO), null)
        return GetDisputeTransactionsDataUseCase(
            sharedStorage = sharedStorage,
            accountRepository = accountRepository,
            contactUsRepository = contactUsRepository,
            dispatcher = dispatcher
        )
    }
}
