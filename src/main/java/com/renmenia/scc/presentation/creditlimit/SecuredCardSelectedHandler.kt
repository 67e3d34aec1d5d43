/*
 * Reacts to a CreditLineRange selection by starting a credit-line load through launchWithLiveData.
 * The result lands in the view model's creditLimitLiveData.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange

internal class SecuredCardSelectedHandler(
    private val viewModel: SCCUpdateCreditLineViewModel
) : (CreditLineRange) -> Unit {
    override fun invoke(range: CreditLineRange): Unit {
        // A new LoadSccCreditLine is built inside the block each time the block runs.
        viewModel.launchWithLiveData(
            { LoadSccCreditLine(viewModel).getSccCreditLine() },
            viewModel.creditLimitLiveData
        )
    }
}
