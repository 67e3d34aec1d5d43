/*
 * Fetches the user's debit primary card on the injected dispatcher, maps it to a PrimaryCard
 * through GetAllAccountsUseCase.toAccountModel, and wraps the outcome in an ApiResult.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.managecard.domain.model.PrimaryCard
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RefreshPrimaryCardInfoUseCase(
    val getPrimaryCardUseCase: GetPrimaryCardUseCase,
    val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        userId: String,
    ): ApiResult<PrimaryCard> = withContext(dispatcher) {
        try {
            val cardResult: ApiResult<PaymentInstrument> = getPrimaryCardUseCase.invoke(userId, AccountType.DEBIT)
            // getOrThrow throws when the fetch failed; if that exception is an ApiException, the
            // catch below turns it back into a Failure.
            val punchCard: PrimaryCard = GetAllAccountsUseCase.toAccountModel(cardResult.getOrThrow())
            ApiResult.Success(punchCard)

        } catch (e: ApiException) {
            // Only ApiException is caught here, so any other exception reaches the caller instead
            // of becoming a Failure.
            ApiResult.Failure(e)
        }
    }
}

/** The name the Koin module and the dashboard's factory give this use case. */
typealias RefreshPrimaryCardDependencies = RefreshPrimaryCardInfoUseCase
