/*
 * Runs the ACH eligibility check from the view model's cards and accounts use case, on that use
 * case's own dispatcher, and returns its result.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.linkaccount.usecase.AchEligibilityCheckCoroutine
import kotlinx.coroutines.withContext

suspend fun loadAchEligibility(viewModel: LinkAccountDashboardViewModel) = withContext(
    viewModel.manageCardsAndAccountsUseCase.dispatcher
) { AchEligibilityCheckCoroutine(viewModel.manageCardsAndAccountsUseCase)() }
