/*
 * Holds the dashboard's state for the selected card and exposes one-shot events for the virtual
 * card, the card refresh and contact-us results, plus FAQ state as LiveData. Its use cases are
 * public, so helper callables in this package call them directly. refreshPrimaryCardInfo reads
 * selectedCard, calls the refresh use case, and publishes a new SelectCardModel to
 * selectCardResultLive.
 */
package com.renmenia.managecard.presentation.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.managecard.domain.model.VirtualCardInfo
import com.renmenia.managecard.domain.usecase.GetCardPrivateDataUseCase
import com.renmenia.managecard.domain.usecase.RefreshPrimaryCardInfoUseCase

class ManageCardDashboardViewModel constructor(
    val refreshPrimaryCardInfoUseCase: RefreshPrimaryCardInfoUseCase,
    val getCardPrivateDataUseCase: GetCardPrivateDataUseCase,
    val changeLockStatusUseCase: ChangeLockStatusUseCase,
    val contactUsUseCase: ContactUsUseCase,
    sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    /**
     * Must be assigned before refreshPrimaryCardInfo or any helper reads it; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var selectedCard: SelectCardModel
    var isCardInfoVisible: Boolean? = null

    /**
     * The public field points to the same SingleLiveEvent as the private one, so observers get
     * exactly what is posted here.
     */
    private val _virtualCardState = SingleLiveEvent<UiState<VirtualCardInfo>>()
    val virtualCardStateLive: SingleLiveEvent<UiState<VirtualCardInfo>> = _virtualCardState

    private val _selectCardResult = SingleLiveEvent<UiState<SelectCardModel>>()
    val selectCardResultLive: SingleLiveEvent<UiState<SelectCardModel>> = _selectCardResult

    private val _contactUsResult = SingleLiveEvent<UiState<PaymentInstrumentResponse>>()
    val contactUsResultLive: SingleLiveEvent<UiState<PaymentInstrumentResponse>> =
        _contactUsResult

    /**
     * Only readable from outside through faqs; writes go through _faqs inside this class.
     */
    private val _faqs = MutableLiveData<UiState<ContactUsResponse>>()
    val faqs: LiveData<UiState<ContactUsResponse>>
        get() = _faqs

    /**
     * Sends the result to _selectCardResult through BaseViewModel's launchWithLiveData.
     */
    fun refreshPrimaryCardInfo() {
        launchWithLiveData(
            liveData = _selectCardResult,
            block = {
                val response = refreshPrimaryCardInfoUseCase.invoke(
                    selectedCard.accountIdentifier
                )
                return@launchWithLiveData when (response) {
                    is ApiResult.Success -> ApiResult.Success(
                        SelectCardModel(
                            selectedCard.accountIdentifier,
                            selectedCard.last4Pan,
                            response.value,
                            selectedCard.cardType
                        )
                    )
                    is ApiResult.Failure -> ApiResult.Failure(response.error)
                }
            }
        )
    }
}
