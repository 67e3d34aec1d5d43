/*
 * Loads debit cards and accounts through the view model's cards and accounts use case, running the
 * call on that use case's own dispatcher.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.usecase.DebitCardsAndAccountsDataCoroutine
import kotlinx.coroutines.withContext

suspend fun loadCardsAndAccounts(viewModel: LinkAccountDashboardViewModel) = withContext(
    viewModel.manageCardsAndAccountsUseCase.dispatcher
) { DebitCardsAndAccountsDataCoroutine(viewModel.manageCardsAndAccountsUseCase)() }
