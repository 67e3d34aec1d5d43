/*
 * Registers the link-account use case and four view models with Koin. Each is a factory, so every
 * request builds a new object through its definition object.
 */
package com.renmenia.linkaccount.di

import com.renmenia.linkaccount.presentation.accountreauth.LinkAccountReAuthViewModel
import com.renmenia.linkaccount.presentation.account.LinkAccountPlaidViewModel
import com.renmenia.linkaccount.presentation.debitcard.LinkDebitCardDetailViewModel
import com.renmenia.linkaccount.presentation.linkAccountDashboard.LinkAccountDashboardViewModel
import com.renmenia.linkaccount.usecase.ManageCardsAndAccountsUseCase
import org.koin.dsl.module

object LinkAccountModule {

    /**
     * Definitions are bound by type without qualifiers, so registering the same type again in any
     * loaded module would clash with or override these.
     */
    val module = module {

        // This must stay registered for the dashboard view model definition to resolve its use
        // case.
        factory<ManageCardsAndAccountsUseCase>(definition = LinkAccountUseCaseDefinition)
        factory<LinkAccountPlaidViewModel>(definition = AccountViewModelDefinition)
        factory<LinkAccountDashboardViewModel>(definition = LinkAccountDashboardViewModelDefinition)
        factory<LinkDebitCardDetailViewModel>(definition = DebitCardViewModelDefinition)
        factory<LinkAccountReAuthViewModel>(definition = AccountReauthViewModelDefinition)

    }
}
