package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.commonapi.domain.model.account.Address
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.model.paymentinstrument.CardOption
import com.renmenia.commonapi.domain.model.paymentinstrument.CardReplacementEligibilityResponse
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressResult
import com.renmenia.featurecontrol.domain.usecase.VerifyAddressUseCase
import com.renmenia.managecard.domain.usecase.GetReplaceCardEligibilityUseCase
import com.renmenia.managecard.domain.usecase.ManageCardUseCaseDependencies
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import com.renmenia.managecard.event.ReplaceCardEvent

/**
 * View model for the [CardReplacementFragment].
 */
internal class CardReplacementViewModel(
    private val replaceCardUseCase: ReplaceCardDependencies,
    val getReplaceCardEligibilityUseCase: GetReplaceCardEligibilityUseCase,
    userProfileUseCase: GetUserProfileUseCase,
    val getReportLostDataUseCase: ManageCardUseCaseDependencies,
    internal val verifyAddressUseCase: VerifyAddressUseCase,
) : BaseViewModel() {
    /**
     * The Triple holds the balance string, the account address and the card option, read by the
     * renderer in that order.
     */
    private val _accountBalanceData = SingleLiveEvent<UiState<Triple<String, Address?, CardOption?>>>()
    val accountBalanceData: SingleLiveEvent<UiState<Triple<String, Address?, CardOption?>>> = _accountBalanceData

    private val _cardActionData = SingleLiveEvent<UiState<CommonApiResponse>>()
    val cardActionData: SingleLiveEvent<UiState<CommonApiResponse>> = _cardActionData

    /**
     * Unlike the other streams, the state itself is nullable, so observers must accept a null
     * value.
     */
    private val _cardReplacementEligibilityData =
        SingleLiveEvent<UiState<CardReplacementEligibilityResponse>?>()
    val eligibilityData: SingleLiveEvent<UiState<CardReplacementEligibilityResponse>?> =
        _cardReplacementEligibilityData

    private val _verifyAddressData = SingleLiveEvent<UiState<VerifyAddressResult>>()
    val verifyAddressData: SingleLiveEvent<UiState<VerifyAddressResult>> = _verifyAddressData

    /**
     * One event instance is reused and mutated by every trackEvent call, so its fields carry over
     * between calls.
     */
    var event: ReplaceCardEvent = ReplaceCardEvent()

    fun trackEvent(
        eventName: String,
        type: String?,
        result: String?,
        errorCode: String?,
    ) {
        event.name = eventName
        event.type = type
        // Recomputed on each call, this overwrites any isEditAddress set earlier, such as after
        // address verification.
        event.editAddress = type == "EditAddress"
        event.results = result
        // A null errorCode keeps whatever code an earlier call stored on the shared event.
        errorCode?.let { event.code = it }

        trackEvent(event)
    }

    /**
     * Checks whether the error carries one of the listed result codes.
     *
     * @param errorState The error state to check
     * @return true if one of the codes is present, false otherwise
     */
    /** Asks whether the account's card may be replaced for [cardLossType] ([eligibilityData]). */
    fun loadEligibility(cardLossType: CardLossType) {
        @Suppress("UNCHECKED_CAST")
        launchWithLiveData(EligibilityLoadCoroutine(this, cardLossType), _cardReplacementEligibilityData as MutableLiveData<UiState<CardReplacementEligibilityResponse>>)
    }

    /** Checks the delivery address with the gateway ([verifyAddressData]). */
    fun verifyAddress(request: VerifyAddressRequest) {
        launchWithLiveData({ verifyAddressCoroutine(request) }, _verifyAddressData)
    }

    /** Orders the replacement card for [cardLossType] on [accountIdentifier] ([cardActionData]). */
    fun requestCardReplacement(cardLossType: CardLossType, accountIdentifier: String) {
        launchWithLiveData({ replaceCardUseCase(accountIdentifier, cardLossType) }, _cardActionData)
    }

    fun isIgnorableError(errorState: UiState.ErrorState) = errorState.containsErrorCode(
        400519,
        400514,
        400516,
        400520,
        400517,
        400504,
        400515,
    )

    /**
     * Get the label for a card loss type.
     *
     * @param cardLossType The type of card loss
     * @return String label, empty for other or missing types
     */
    fun getCardLossTypeLabel(cardLossType: CardLossType?): String {
        // LOST and STOLEN share one label; a null or unlisted type gives an empty string.
        return when (cardLossType) {
            CardLossType.DAMAGED -> "DamagedCard"
            CardLossType.STOLEN, CardLossType.LOST -> "ReportCardLostStolen"
            CardLossType.NEVER_RECEIVED -> "Send_new_card"
            else -> ""
        }
    }

    /**
     * Get the success event name for a card loss type.
     *
     * @param cardLossType The type of card loss
     * @return String event name, empty for other types
     */
    fun getCardLossSuccessEvent(cardLossType: CardLossType): String {
        // NEVER_RECEIVED maps to a name without the _Success suffix. Unlisted types give an empty
        // string.
        return when (cardLossType) {
            CardLossType.DAMAGED -> "CardDamaged_Success"
            CardLossType.STOLEN, CardLossType.LOST -> "CardLostStolen_Success"
            CardLossType.NEVER_RECEIVED -> "ManageCard_SendaNewCard"
            else -> ""
        }
    }
}
