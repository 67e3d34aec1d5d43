/*
 * Holds an amount string and later calls the view model's sccCreditLimitUseCase with it.
 */
package com.renmenia.scc.presentation.creditlimit

internal class DecreaseLimitContinuation(
    private val viewModel: CreditLimitViewModel,
    private val amount: String
) {
    /**
     * The first argument is fixed at 3; the amount passes through as a string, unparsed.
     */
    suspend operator fun invoke() =
        viewModel.sccCreditLimitUseCase(
            3,
            amount
        )
}
