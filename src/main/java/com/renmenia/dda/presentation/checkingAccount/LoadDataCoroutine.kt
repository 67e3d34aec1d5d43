/*
 * Runs the account check on the use case's own dispatcher with true as the flag and returns its
 * result.
 */
package com.renmenia.dda.presentation.checkingAccount

import com.renmenia.dda.domain.usecase.checkAccount
import kotlinx.coroutines.withContext

class LoadDataCoroutine(
    private val viewModel: CheckingAccountViewModel
) {

    suspend operator fun invoke() = viewModel.checkAccountUseCase.run {
        withContext(dispatcher) { checkAccount(this@run, true) }
    }
}
