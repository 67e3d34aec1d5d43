/*
 * Koin factory definition that builds LinkAccountPlaidViewModel. It uses the same AchRepository
 * and IO-named dispatcher that the re-auth definition uses, and ignores any caller parameters.
 */
package com.renmenia.linkaccount.di

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.linkaccount.presentation.account.LinkAccountPlaidViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AccountViewModelDefinition : Function2<Scope, ParametersHolder, LinkAccountPlaidViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): LinkAccountPlaidViewModel {
        val achRepository = scope.get<AchRepository>()
        // Resolution fails unless a dispatcher is bound under the IO qualifier. An unqualified
        // dispatcher binding would not match.
        val coroutineDispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        return LinkAccountPlaidViewModel(
            achRepository = achRepository,
            dispatcher = coroutineDispatcher
        )
    }
}
