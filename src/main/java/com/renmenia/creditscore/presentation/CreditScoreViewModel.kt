/*
 * Exposes two one-shot UI states to the credit score screen: the result of accepting the terms
 * document and the fetched credit score. Each public method hands a suspend block and its
 * SingleLiveEvent to launchWithLiveData from BaseViewModel. Each value reaches only one observer.
 */
package com.renmenia.creditscore.presentation

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.creditscore.domain.usecase.GetCreditScoreUseCase

class CreditScoreViewModel constructor(
    private val updateTermAcceptanceUseCase: UpdateTermAcceptanceUseCase,
    private val getCreditScoreUseCase: GetCreditScoreUseCase
) : BaseViewModel() {

    /**
     * The public property is the same object with a public setValue, so outside code can also post
     * states.
     */
    private val mutableTermAcceptance = SingleLiveEvent<UiState<CommonApiResponse>>()
    val termAcceptance: SingleLiveEvent<UiState<CommonApiResponse>> = mutableTermAcceptance

    private val mutableCreditScore = SingleLiveEvent<UiState<CreditScoreResponse>>()
    val creditScore: SingleLiveEvent<UiState<CreditScoreResponse>> = mutableCreditScore

    fun updateTermAcceptance(isAccepted: Boolean) = launchWithLiveData(
        block = { updateTermAcceptanceUseCase.updateTermAcceptance(TermsDocument.EqCSA, isAccepted)},
        liveData = termAcceptance
    )

    /**
     * The key is the identifier of the first account in the cached secured card response. It falls
     * back to an empty string when nothing is cached, and the start and end dates stay null.
     */
    fun getCreditScore() = launchWithLiveData(
        block = {
            getCreditScoreUseCase(
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
            )
        },
        liveData = mutableCreditScore
    )
}
