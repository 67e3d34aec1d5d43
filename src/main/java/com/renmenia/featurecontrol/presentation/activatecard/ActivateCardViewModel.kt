/*
 * Holds the card activation state: an age check on a month/day/year string, the SCC flag,
 * single-delivery events for results, and an analytics event shared with the enrollment handlers.
 * activateCard runs ActivateCardSuspendAction through launchCoroutine and posts the outcome on
 * resultEvent. checkIsScc sets isScc, which PaymentInstrumentHandler reads later to choose which
 * account details use case to call.
 */
package com.renmenia.featurecontrol.presentation.activatecard

import com.renmenia.commonapi.domain.model.enrollment.ActivateDDALowHurdleResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.ActivateCardResponse
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.model.ActivateCardModel
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.ActivateCardUseCase
import com.renmenia.featurecontrol.domain.usecase.LowHurdleActivationUseCase
import com.renmenia.featurecontrol.event.SccActivateEvent
import java.util.Calendar

class ActivateCardViewModel(
    val activateCardUseCase: ActivateCardUseCase,
    val lowHurdleActivationUseCase: LowHurdleActivationUseCase,
    val getAccountDetailsUseCase: GetAccountDetailsUseCase,
    val getSCCDetailsUseCase: GetSCCAccountDetailsUseCase
) : BaseViewModel() {

    /**
     * Set by checkIsScc and stays false until that runs.
     */
    var isScc: Boolean = false

    // dateOfBirth is expected as month/day/year
    fun isOver18(dateOfBirth: String): Boolean {
        val params = dateOfBirth.split("/")
        var over18 = false
        // Any string that does not split into exactly three parts returns false, and a part that
        // is not a number makes toInt throw.
        if (params.size == 3) {
            val month = params[0].toInt()
            val day = params[1].toInt()
            val year = params[2].toInt()
            val now = Calendar.getInstance()
            val yearEighteenYearAgo = now.get(Calendar.YEAR) - 18
            // Calendar.MONTH counts from zero, so one is added to compare it with the one-based
            // month in the input.
            val currentMonth = now.get(Calendar.MONTH) + 1
            val currentDay = now.get(Calendar.DAY_OF_MONTH)
            // True when the birth year is before the cutoff year, or in it on a month and day no
            // later than today's. With today as 6/15, a birth date of 6/15 in the cutoff year
            // passes and 6/16 fails.
            if (year < yearEighteenYearAgo ||
                (year <= yearEighteenYearAgo && (month < currentMonth ||
                        (month <= currentMonth && day <= currentDay)))
            ) {
                over18 = true
            }
        }
        return over18
    }

    fun checkIsScc(cardType: String?): Boolean {
        // Case is ignored, and a null cardType gives false.
        isScc = PaymentMethodType.SCC.type.equals(cardType, ignoreCase = true)
        return isScc
    }

    private val mutableSccDetails = SingleLiveEvent<UiState<ActivateCardResponse>>()
    val sccDetails: SingleLiveEvent<UiState<ActivateCardResponse>> = mutableSccDetails

    private val mutableActivationResult = SingleLiveEvent<UiState<ActivateDDALowHurdleResponse>>()
    val activationResult: SingleLiveEvent<UiState<ActivateDDALowHurdleResponse>> = mutableActivationResult

    /**
     * One instance is shared by EnrollmentSuccessHandler and EnrollmentFailureHandler, which set
     * its fields before tracking it.
     */
    val sccActivateEvent: SccActivateEvent by lazy { SccActivateEvent() }

    private val mutableResultEvent = SingleLiveEvent<UiState<Any>>()
    /** The outcome of [activateCard]: a success or an error, no loading state. */
    val resultEvent: SingleLiveEvent<UiState<Any>> = mutableResultEvent

    /** Activates the card (ActivateCardSuspendAction) for the account [aid], or the stored account when blank. */
    fun activateCard(model: ActivateCardModel, aid: String) {
        // The block's result is cast to ApiResult, so any other return type fails with
        // ClassCastException, and a null success value is posted as Unit.
        launchCoroutine(
            block = { ActivateCardSuspendAction(this@ActivateCardViewModel, model, aid)(this) as ApiResult<*> },
            onSuccess = { mutableResultEvent.postValue(UiState.SuccessState(it ?: Unit)) },
            onError = { mutableResultEvent.postValue(UiState.ErrorState(it)) })
    }
}
