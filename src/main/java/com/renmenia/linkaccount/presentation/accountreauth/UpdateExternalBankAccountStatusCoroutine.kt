/*
 * Sends one bank-account update request through the re-auth view model's repository and returns
 * whatever updateBankAccount returns. The call runs on that view model's dispatcher.
 */
package com.renmenia.linkaccount.presentation.accountreauth

import com.renmenia.commonapi.domain.model.ach.request.AchBankAccountUpdate
import kotlinx.coroutines.withContext

class UpdateExternalBankAccountStatusCoroutine(
    private val viewModel: LinkAccountReAuthViewModel,
    private val request: AchBankAccountUpdate,
) {
    suspend operator fun invoke() = withContext(viewModel.dispatcher) { viewModel.achRepository.updateBankAccount(request) }
}
