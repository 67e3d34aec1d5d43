/*
 * Holds the data work behind the track-card screen. It fetches tracking details and the
 * returned-mail flag and publishes each into its own single-shot live event. It also checks
 * payment instruments for loss or damage and sends delivery analytics events. Each fetch hands a
 * suspending call and its target live event to BaseViewModel helpers, so the screen observes only
 * the public getters. The returned-mail fetch goes through ReturnedMailPredicate, and the account
 * type chosen there must match the response the predicate casts.
 */
package com.renmenia.managecard.presentation.trackcard

import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.commonapi.domain.model.paymentinstrument.TrackCardResponse
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.PaymentMethodType
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.managecard.domain.usecase.TrackCardStatusDependencies
import com.renmenia.managecard.event.TrackCardEvent
import kotlinx.coroutines.withContext

class TrackCardViewModel(
    private val trackCardStatusUseCase: TrackCardStatusDependencies,
    private val getAccountDetailsUseCase: GetAccountDetailsUseCase,
    private val getSCCDetailsUseCase: GetSCCAccountDetailsUseCase
) : BaseViewModel() {

    /**
     * Each result is a SingleLiveEvent, so observers are meant to receive it once, not replay it.
     */
    private val trackCardResultLiveData = SingleLiveEvent<UiState<TrackCardResponse>>()

    val trackCardResult: SingleLiveEvent<UiState<TrackCardResponse>>
        get() = trackCardResultLiveData

    private val isReturnedMailResultLiveData = SingleLiveEvent<UiState<Boolean>>()

    val isReturnedMailResult: SingleLiveEvent<UiState<Boolean>>
        get() = isReturnedMailResultLiveData

    private val unitEventLiveData = SingleLiveEvent<Unit>()

    val unitEvent: SingleLiveEvent<Unit>
        get() = unitEventLiveData

    /**
     * Returns true if any instrument has a non-empty reason list containing "lostStolen" or the
     * lowercased DAMAGED id. For example, reasons ["lostStolen"] give true, while an empty list
     * gives false. When instruments is null, the let block is skipped and the elvis returns false.
     */
    fun isLostOrDamaged(): Boolean {
        trackCardStatusUseCase.instruments?.let {
            return it.any { paymentInstruments ->
                paymentInstruments.statusReasons?.isNotEmpty() == true &&
                        (paymentInstruments.statusReasons?.contains("lostStolen") == true ||
                                paymentInstruments.statusReasons?.contains(
                                    CardLossType.DAMAGED.id.lowercase(
                                    )
                                ) == true)
            }
        } ?: return false
    }

    /**
     * The use case runs on its own dispatcher. A null sccAccountId is sent as an empty string, so
     * debit lookups need only the account identifier.
     */
    fun fetchTrackCardResponse(accountIdentifier: String?, sccAccountId: String? = null) {
        launchWithLiveData(
            {
                withContext(trackCardStatusUseCase.dispatcher) {
                    trackCardStatusUseCase(
                        accountIdentifier,
                        sccAccountId.orEmpty()
                    )
                }
            },
            trackCardResultLiveData
        )
    }

    fun fetchIsReturnedMail(isSccAccount: Boolean) {
        launchTransformed(
            {
                // Both use case results are cast to ApiResult<Any> so a single transform can
                // accept either. This holds only because the same flag picks both the call and the
                // predicate.
                @Suppress("UNCHECKED_CAST")
                (if (isSccAccount) getSCCDetailsUseCase() else getAccountDetailsUseCase()) as ApiResult<Any>
            },
            isReturnedMailResultLiveData,
            transform = ReturnedMailPredicate(isSccAccount)
        )
    }

    /**
     * Maps DEBIT to the DDA payment type and SCC to the SCC type. Any other value, including null,
     * is reported as the UNKNOWN_TYPE name.
     */
    fun sendDeliveryEvent(accountType: AccountType?, deliveryStatus: String) {
        val trackCardEvent = TrackCardEvent().apply {
            when (accountType) {
                AccountType.DEBIT -> this.accountType = PaymentMethodType.DDA.type
                AccountType.SCC -> this.accountType = PaymentMethodType.SCC.type
                else -> this.accountType = AccountType.UNKNOWN_TYPE.name
            }
            this.delivery = deliveryStatus
        }
        trackEvent(trackCardEvent)
    }
}
