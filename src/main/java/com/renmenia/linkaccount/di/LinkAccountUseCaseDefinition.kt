/*
 * Koin factory definition that builds ManageCardsAndAccountsUseCase from five scope lookups. These
 * are shared preferences storage, the ACH and external-card repositories, the IO-named dispatcher
 * and the analytics tracker. Any missing binding makes resolution of the use case fail.
 */
package com.renmenia.linkaccount.di

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.linkaccount.usecase.ManageCardsAndAccountsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LinkAccountUseCaseDefinition :
    Function2<Scope, ParametersHolder, ManageCardsAndAccountsUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ManageCardsAndAccountsUseCase {
        val sharedPeferences = scope.get<SharedPrefsStore>()
        val achRepository = scope.get<AchRepository>()
        val externalCardsRepository = scope.get<ExternalCardsRepository>()
        // This is a qualified lookup, so it needs a CoroutineDispatcher bound under the IO name.
        // It is the same dispatcher the ACH view model definitions receive.
        val dispatcher = scope.get<CoroutineDispatcher>(named(DispatcherType.IO))
        val analytics = scope.get<AnalyticsTracker>()

        // The constructor's parameter names differ from the resolved types: SharedPrefsStore goes
        // to sharedStorage and AnalyticsTracker to analyticsUtils.
        return ManageCardsAndAccountsUseCase(
            sharedStorage = sharedPeferences,
            achRepository = achRepository,
            externalCardsRepository = externalCardsRepository,
            dispatcher = dispatcher,
            analyticsUtils = analytics
        )
    }
}
