/*
 * Drives the bank transfer detail screen. Intents sent through handleIntents pass one by one
 * through an unbuffered channel and throttleFirst to TransactionEventCollector. That collector
 * either builds rows itself or calls back into handleAchOutAndPllUiState and cancelTransaction
 * here. Those methods fetch from the repositories on the injected dispatcher, write rows and flags
 * into mutableUiState, and send one-shot dialog or navigation effects on effectChannel.
 * handleAchOutAndPllUiState has to run before cancelTransaction, because it sets
 * selectedTransaction and loadedTransaction, which the cancel reads for the identifier and for
 * reloading the page afterwards.
 */
package com.renmenia.banktransfer.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.banktransfer.event.DDATransactionDetailsEvent
import com.renmenia.banktransfer.presentation.BankTransferTransactionDetailUiState
import com.renmenia.banktransfer.presentation.TransferDetailEffect
import com.renmenia.banktransfer.presentation.TransferDetailEvent
import com.renmenia.banktransfer.util.throttleFirst
import com.renmenia.core.data.Money
import kotlinx.coroutines.flow.FlowCollector
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionDetailResponse
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.compareToAny
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.toCapitalized
import com.renmenia.core.extentions.toDate
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Locale

class BankTransferTransactionDetailViewModel(
    private val transactionsRepository: TransactionSearchRepository,
    internal val achRepository: AchRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {
    /**
     * Read from shared storage once, on first use. It falls back to an empty string when the
     * stored value is missing or not a String, and it is the account passed with every detail
     * lookup.
     */
    private val accountIdentifier: String by lazy {
        sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
    }
    /**
     * Set only from a successful detail response. cancelTransaction takes its transferIdentifier,
     * so an empty identifier is sent if no detail has loaded yet.
     */
    var selectedTransaction: TransactionDetailResponse.Transfer? = null
    /** The list item last loaded by handleAchOutAndPllUiState, loaded again after its cancel. */
    private var loadedTransaction: AccountTransaction? = null
    private val bankTransferInLabel = "Bank transfer in"
    private val bankTransferOutLabel = "Bank transfer out"

    /**
     * Unbuffered, so each send from handleIntents suspends in its own coroutine until the
     * collector started in init takes the intent.
     */
    private val intentChannel = Channel<TransferDetailEvent>()

    /**
     * Internal so that TransactionEventCollector can write rows for transactions other than ACH
     * out and pull straight into it.
     */
    internal val mutableUiState = MutableStateFlow(BankTransferTransactionDetailUiState())
    val uiState: StateFlow<BankTransferTransactionDetailUiState> = mutableUiState

    /**
     * Unbuffered and read through receiveAsFlow, so each effect goes to one collector, and the
     * sending handler waits until the UI collects it.
     */
    private val effectChannel = Channel<TransferDetailEffect>()
    val effects = effectChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Intents are handled in sequence, because a flow calls its collector's emit one value
            // at a time, so a cancel never overlaps a detail load started by an earlier intent.
            // The cast lets the collector take the values that come out of throttleFirst.
            intentChannel
                .receiveAsFlow()
                .throttleFirst(windowDuration = 500L)
                .collect(
                    TransactionEventCollector(this@BankTransferTransactionDetailViewModel) as FlowCollector<Any?>,
                )
        }
    }

    /**
     * Parses a UTC timestamp with milliseconds and a literal Z and reformats it as full month
     * name, day and year. Returns an empty string for null or for text that does not parse.
     */
    internal fun formatDate(dateAsString: String?): String {
        if (dateAsString == null) return ""
        return dateAsString
            .toDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)
            ?.formatDateWithPattern("MMMM d, yyyy") ?: ""
    }

    /**
     * Shows the loader, calls deleteBankAccount on the dispatcher with the selected transfer
     * identifier, logs the outcome and hides the loader before it reacts to the result.
     */
    internal suspend fun cancelTransaction() {
        mutableUiState.update { it.copy(isShowLoading = true) }
        val resultResponse =
            withContext(dispatcher) {
                achRepository.deleteBankAccount(selectedTransaction?.transferIdentifier.orEmpty())
            }

        // Only ApiResult.Success is logged as success; every other result is logged as failed.
        logEvent(
            "Transaction_detail",
            "cancel",
            if (resultResponse is ApiResult.Success) "success" else "failed",
        )
        mutableUiState.update { it.copy(isShowLoading = false) }

        when (resultResponse) {
            is ApiResult.Success -> {
                // The transfer is loaded again, so the page shows it as it now is (canceled).
                loadedTransaction?.let { handleAchOutAndPllUiState(it) }
                // Tell the transaction list to refresh
                FlowStoreOwner.viewModelLazy.value
                    .get(EventBusCore::class.java)
                    .postEvent(
                        UiUpdateEvent::class.java.name,
                        UiUpdateEvent.UPDATE_TRANSACTION_LIST,
                        0L,
                    )
            }

            is ApiResult.Failure -> {
                // The error codes are checked in this order and the first match picks the dialog
                // text; a failure that carries none of them gets the generic message.
                val errorMessage =
                    when {
                        resultResponse.hasErrorCode(91036) -> {
                            StringRes.cancelTransferError91036
                        }

                        resultResponse.hasErrorCode(91037) -> {
                            StringRes.cancelTransferError91037
                        }

                        resultResponse.hasErrorCode(91043) -> {
                            StringRes.cancelTransferError91043
                        }

                        else -> {
                            StringRes.cancelTransferGenericError
                        }
                    }
                effectChannel.send(TransferDetailEffect.ShowTransferCancelFailedDialog(errorMessage))
            }
        }
    }

    /**
     * Loads the full transfer for an ACH out or pull item and turns it into the rows of the detail
     * screen. It records the item first, so that a later successful cancel can call this again and
     * show the new status.
     */
    internal suspend fun handleAchOutAndPllUiState(transaction: AccountTransaction) {
        loadedTransaction = transaction
        mutableUiState.update { it.copy(isShowLoading = true) }
        val detailTransactionResponse =
            withContext(dispatcher) {
                // The transfer id is used when present. A null or empty one falls back to the
                // transaction id, and an empty string is sent if both are missing.
                val id =
                    if (transaction.transferId.isNullOrEmpty()) {
                        transaction.transactionId.orEmpty()
                    } else {
                        transaction.transferId.orEmpty()
                    }
                transactionsRepository.getAccountDetails(accountIdentifier, id)
            }

        // Tracked together with the fetch result before that result is handled, so failures are
        // reported too.
        val event = DDATransactionDetailsEvent()
        event.flow = transaction.flow
        event.transactionType = transaction.transactionType
        trackResult(event, detailTransactionResponse)

        when (detailTransactionResponse) {
            is ApiResult.Success -> {
                val transfer = detailTransactionResponse.value.transfer

                transfer?.let { trasfer ->
                    selectedTransaction = trasfer
                    // Each value prefers the detail response, then falls back to the list item,
                    // then to an empty string.
                    val status = trasfer.transferStatus ?: transaction.status ?: ""

                    val accName = trasfer.bankName ?: transaction.bankName ?: ""
                    val last4BankAccNumber = trasfer.last4BankAccountNumber ?: ""
                    val expectedFundingDate = trasfer.expectedFundingDate ?: transaction.expectedFundingDate ?: ""
                    // Stars are stripped from the stored last digits before one star is put in
                    // front: bank name Bank A, type Checking and **1234 give Bank A Checking
                    // *1234.
                    val bankNameToUi = "$accName ${trasfer.bankAccountType} *" + last4BankAccNumber.replace("*", "")
                    // The own account label joins AppConfig.baseUrl with the last four card digits
                    // kept in shared storage; if no digits are stored, the label ends at the star.
                    val productName = AppConfig.baseUrl
                    val last4Pan = sharedStorage.read(String::class, "LAST4PAN", "") as? String
                    val dotReserveToUi = "$productName account *" + (last4Pan ?: "")

                    // Only ACH_OUT counts as outgoing; ACH_PULL is shown as incoming. Outgoing
                    // reads from the own account to the bank, and incoming reads from the bank to
                    // the own account.
                    val isOut = transaction.transactionType == TransactionType.ACH_OUT.id
                    val isCanceledBoolean = status.equals("canceled", true)
                    val isPending = status.compareToAny("pending", "sent", "In Progress")
                    val fromLeft = if (isOut) bankTransferOutLabel else bankTransferInLabel
                    val from = if (isOut) dotReserveToUi else bankNameToUi
                    val destination = if (!isOut) dotReserveToUi else bankNameToUi
                    val dateLabel = if (isCanceledBoolean) StringRes.canceledDateLabel else StringRes.initiatedDateLabel

                    // These four rows are always present; the expected funding date and status
                    // rows are appended after them when their conditions hold.
                    val items =
                        mutableListOf(
                            Triple(StringRes.transactionTypeLabel, fromLeft, true),
                            // from
                            Triple(StringRes.fromLabel, from, false),
                            Triple(StringRes.toLabel, destination, false),
                            Triple(dateLabel, formatDate(transaction.transactionDate), false),
                        )

                    // The expected funding date row appears only for a non-blank date while the
                    // status is pending, sent or In Progress, so finished or canceled transfers
                    // leave it out.
                    if (expectedFundingDate.isNotBlank()) {
                        if (isPending) {
                            items.add(
                                Triple(
                                    StringRes.expectedFundingDateLabel,
                                    formatDate(expectedFundingDate),
                                    false,
                                ),
                            )
                        }
                    }

                    // A status of successful, in any case, is shown as Completed. Any other
                    // non-blank status is capitalized, and a blank one adds no row.
                    if (status.isNotBlank()) {
                        val s =
                            if (status.equals(
                                    "successful",
                                    true,
                                )
                            ) {
                                "Completed"
                            } else {
                                status.toCapitalized()
                            }

                        items.add(
                            Triple(
                                StringRes.statusLabel,
                                s,
                                false,
                            ),
                        )
                    }

                    val transactionAmountAsString = transaction.transactionName
                    // A missing amount is formatted as zero.
                    val formatAmount =
                        Money(transaction.amount ?: BigDecimal(0.0))
                            .formatAmount()
                    // copy keeps every state field not named here. Cancel is offered only when the
                    // transfer is not outgoing and its status is pending, ignoring case.
                    mutableUiState.update { state ->
                        state.copy(
                            amount = formatAmount,
                            icon = ResourceIds.icBankTransfer,
                            transferContent = transactionAmountAsString,
                            transferInfo = items,
                            cancelEnable = !isOut && status.equals("pending", true),
                            isShowLoading = false,
                        )
                    }
                } ?: run {
                    // A success without a transfer body clears the loader and sends the screen
                    // back to the list.
                    mutableUiState.update { it.copy(isShowLoading = false) }
                    effectChannel.send(TransferDetailEffect.ReturnToList)
                }
            }

            is ApiResult.Failure -> {
                // A failed lookup also sends the screen back to the list.
                effectChannel.send(TransferDetailEffect.ReturnToList)
            }
        }
    }

    /**
     * Each call launches its own coroutine, so callers return at once even while an earlier intent
     * is still being handled.
     */
    fun handleIntents(intent: TransferDetailEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
