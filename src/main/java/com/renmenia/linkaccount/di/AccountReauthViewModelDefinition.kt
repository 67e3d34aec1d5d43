/*
 * Koin factory definition that builds LinkAccountReAuthViewModel. It takes the AchRepository and
 * the IO-named CoroutineDispatcher from the scope doing the resolving, and does not read the
 * caller's parameters.
 */
package com.renmenia.linkaccount.di

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.linkaccount.presentation.accountreauth.LinkAccountReAuthViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AccountReauthViewModelDefinition : Function2<Scope, ParametersHolder, LinkAccountReAuthViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LinkAccountReAuthViewModel {
        val achRepository = scope.get<AchRepository>()
        // This is a qualified lookup, so the scope must bind a CoroutineDispatcher under the IO
        // name; otherwise Koin fails the resolution.
        val coroutineDispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        return LinkAccountReAuthViewModel(
            achRepository = achRepository,
            dispatcher = coroutineDispatcher
        )
    }
}
