package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.paymentinstrument.ReportCardLossResponse

internal class CardLossTypeSubmitHandler(
    private val fragment: CardReplacementFragment
) : (ReportCardLossResponse) -> Unit {
    /**
     * A successful loss report triggers a balance fetch, and BalanceMapper maps the result into
     * accountBalanceState.
     */
    override fun invoke(response: ReportCardLossResponse) {
        with(fragment) {
            val replacementViewModel = viewModel
            replacementViewModel.launchTransformed(
                useCase = { replacementViewModel.getAccountBalance() },
                sourceState = replacementViewModel.accountBalanceState,
                mapper = BalanceMapper
            )
        }
    }
}
