/*
 * Holds the state of the transaction details screen: the selected TransactionDetails, the label
 * and value rows built from it, and two SingleLiveEvent streams carrying UiState of a
 * TransactionDetailResponse and of an SccCancelResponse. updateTransactionItems turns
 * transactionDetails into rows, and UpdateItemsCallback later hands transactionItems to the
 * adapter. Analytics events are created lazily and then reused, so the cancel handlers all change
 * one shared action event. transactionDetails has to be set before updateTransactionItems runs, or
 * every content value ends up empty.
 */
package com.renmenia.scc.presentation.transactiondetails

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonapi.domain.usecase.CancelSCCPaymentUseCase
import com.renmenia.commonui.adapter.TransactionDetailInfoUiModel
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.formatRelativeDateTime
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.event.SCCTransactionActionEvent
import com.renmenia.scc.event.TransactionEvent
import com.renmenia.scc.modal.TransactionDetails
import com.renmenia.theme.ApplicationProvider
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

/**
 * sharedStorage is only a constructor parameter and is not kept as a property;
 * cancelSccPaymentUseCase stays public so the cancelSccTransaction extension can reach it.
 */
class TransactionDetailsViewModel (
    val cancelSccPaymentUseCase: CancelSCCPaymentUseCase,
    internal val transactionsRepository: TransactionSearchRepository,
    sharedStorage: SharedPrefsStore,
    internal val dispatcher: CoroutineDispatcher
) : BaseViewModel() {
    /**
     * Both transfer type values are compared case-insensitively in isSccTransfer, so "SCCPAYMENT"
     * also matches sccPaymentType.
     */
    private val sccByAchPullPaymentType = "sccPaymentByAchPull"
    private val sccPaymentType = "sCCPayment"

    /**
     * This is the source for every row that updateTransactionItems builds; while it is null, each
     * content value falls back to an empty string.
     */
    var transactionDetails: TransactionDetails? = null
    private val _transactionDetailsLiveData = MutableLiveData<TransactionDetails>()
    /**
     * The getter returns the mutable backing object itself, so observers can also post values to
     * it.
     */
    val transactionDetailsLiveData: MutableLiveData<TransactionDetails> get() = _transactionDetailsLiveData

    /**
     * Stays null until updateTransactionItems runs; in that case UpdateItemsCallback gives the
     * adapter an empty list.
     */
    var transactionItems : List<TransactionDetailInfoUiModel>? = null

    @JvmField var errorMessage: MutableLiveData<String> = MutableLiveData<String>("")

    var subtitle: MutableLiveData<String> = MutableLiveData<String>("")
    @JvmField var statusCode: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val cancelStateFlow: SingleLiveEvent<UiState<TransactionDetailResponse>> =
        SingleLiveEvent<UiState<TransactionDetailResponse>>()

    /**
     * Each lazy delegate builds its event on first access and then returns the same instance, so
     * fields set by one handler remain set for the next tracking call.
     */
    private val transactionEventFactory = lazy { TransactionEvent() }
    val transactionEvent: TransactionEvent by transactionEventFactory

    private val actionEventFactory = lazy { SCCTransactionActionEvent() }
    val transactionActionEvent: SCCTransactionActionEvent by actionEventFactory

    val cardStateFlow = SingleLiveEvent<UiState<SccCancelResponse>>()

    /**
     * Evaluated once during construction, while transactionDetails is still null, so both names
     * start as null; assigning transactionDetails later does not change this pair unless
     * partyNames is reassigned too.
     */
    var partyNames = Pair(transactionDetails?.paymentFrom, transactionDetails?.paymentTo)

    /**
     * Titles come from the application's string resources and fall back to empty strings when
     * ApplicationProvider.application is null.
     */
    fun updateTransactionItems() {
        // SCC payments get four rows (from, to, payment date, status); every other type gets three
        // (type, date, status) and no party names.
        if (isSccTransfer()) {
            transactionItems = listOf(
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_from_label) ?: "",
                    content = partyNames.first ?: ""
                ),
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_to_label) ?: "",
                    content = partyNames.second ?: ""
                ),
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_payment_date_label) ?: "",
                    content = formatTransactionDate()
                ),
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_status_label) ?: "",
                    content = transactionDetails?.transactionStatus?.replaceFirstChar {
                        // Only the first character is title-cased, using the default locale, so
                        // "pending" becomes "Pending"; a null status yields an empty string.
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    } ?: ""
                )
            )
        } else {
            transactionItems = listOf(
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_type_label) ?: "",
                    content = transactionDetails?.transactionType ?: ""
                ),
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_date_label) ?: "",
                    content = formatTransactionDate()
                ),
                TransactionDetailInfoUiModel(
                    title = ApplicationProvider.application?.getString(StringRes.transaction_details_status_label) ?: "",
                    content = transactionDetails?.transactionStatus?.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    } ?: ""
                )
            )
        }
    }

    /**
     * The raw date is read with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z' and formatted as MMMM d,
     * yyyy; a missing date is passed in as an empty string, and a null result becomes an empty
     * string.
     */
    fun formatTransactionDate() = formatRelativeDateTime(
        transactionDetails?.transaction?.transactionDate ?: "",
        true,
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "MMMM d, yyyy"
    ) ?: ""

    /**
     * Kotlin's String?.equals returns false when the receiver is null and other is not, so a null
     * transactionDetails or transferType counts as not an SCC transfer.
     */
    fun isSccTransfer(): Boolean = transactionDetails?.transferType.equals(
        other = sccPaymentType,
        ignoreCase = true
    ) || transactionDetails?.transferType.equals(
        other = sccByAchPullPaymentType,
        ignoreCase = true
    )
}
