/*
 * Holds the overdraft tile's amount and eligibility as single-fire events; the internal fields are
 * posted by code such as the load error handler.
 */
package com.renmenia.overdraft.presentation.tile

import com.renmenia.commonapi.domain.usecase.OverdraftEligibilityUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.utils.SingleLiveEvent

class OverdraftTileViewModel(
    val eligibilityUseCase: OverdraftEligibilityUseCase
) : BaseViewModel() {

    internal val mutableAmount = SingleLiveEvent<String?>()
    val amount: SingleLiveEvent<String?> = mutableAmount
    internal val mutableEligible = SingleLiveEvent<Boolean>()
    val eligible = mutableEligible

}
