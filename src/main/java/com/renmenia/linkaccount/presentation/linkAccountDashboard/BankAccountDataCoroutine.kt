/*
 * Loads external bank account data through the view model's cards and accounts use case, switching
 * to that use case's dispatcher for the call.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.usecase.ExternalBankAccountsDataCoroutine
import kotlinx.coroutines.withContext

suspend fun loadBankAccountData(viewModel: LinkAccountDashboardViewModel) = withContext(
    viewModel.manageCardsAndAccountsUseCase.dispatcher
) { ExternalBankAccountsDataCoroutine(viewModel.manageCardsAndAccountsUseCase)() }
