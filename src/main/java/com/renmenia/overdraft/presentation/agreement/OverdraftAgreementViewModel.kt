/*
 * Holds the overdraft agreement screen's two use cases, the chosen tier id and LiveData for the
 * enrollment and term-acceptance results, each wrapped in UiState.
 */
package com.renmenia.overdraft.presentation.agreement

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.overdraft.domain.usecase.EnrollInOverdraftUseCase

class OverdraftAgreementViewModel(
    val updateTermUseCase: UpdateTermAcceptanceUseCase,
    val enrollInOverdraftUseCase: EnrollInOverdraftUseCase
) : BaseViewModel() {

    internal var tierId: String? = null
    internal val enrollmentState = MutableLiveData<UiState<CommonApiResponse>>()
    internal val termUpdateState = MutableLiveData<UiState<CommonApiResponse>>()

}
