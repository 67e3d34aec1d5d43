/*
 * Holds the landing screen's three use cases and three one-shot streams for account details, form
 * data and the formatted balance.
 */
package com.renmenia.directdeposit.presentation.landing

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.commonapi.domain.usecase.OverdraftEligibilityUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

class DirectDepositLandingViewModel(
    internal val accountDetailsUseCase: GetAccountDetailsUseCase,
    internal val getTermsUseCase: GetTermsUseCase,
    internal val getOverdraftEligibilityUseCase: OverdraftEligibilityUseCase,
) : BaseViewModel() {

    /**
     * The backing streams are internal rather than private so package helpers, such as the
     * fallback balance and refresh handlers, can post into them.
     */
    internal val _accountDetailsResult = SingleLiveEvent<UiState<AccountDetailsResponse>>()
    val accountDetails: SingleLiveEvent<UiState<AccountDetailsResponse>> = _accountDetailsResult

    internal val _formDataResult = SingleLiveEvent<UiState<String>>()
    val formData: SingleLiveEvent<UiState<String>> = _formDataResult

    /**
     * Carries an already formatted currency string, not a number, so observers display it as
     * received.
     */
    internal val _balanceAmount = SingleLiveEvent<String>()
    val balance: SingleLiveEvent<String> = _balanceAmount
}
