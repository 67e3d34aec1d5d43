/*
 * Receives each throttled detail-screen intent from the view model's channel and decides how it is
 * handled. A cancel request runs the view model's cancel call. An Init for ACH out or ACH pull
 * hands the item to the view model's loader, which calls the network. Any other Init is shown from
 * the list item alone: its rows are written into the view model's state and an event is tracked.
 * Every other intent is ignored.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.banktransfer.event.DDATransactionDetailsEvent
import com.renmenia.banktransfer.presentation.BankTransferTransactionDetailUiState
import com.renmenia.banktransfer.presentation.TransferDetailEvent
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.core.extentions.compareToAny
import com.renmenia.core.data.Money
import com.renmenia.core.extentions.toCapitalized
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.math.BigDecimal

class TransactionEventCollector(
    private val viewModel: BankTransferTransactionDetailViewModel,
) : FlowCollector<TransferDetailEvent> {
    override suspend fun emit(value: TransferDetailEvent) {
        when (value) {
            TransferDetailEvent.CancelRequested -> {
                viewModel.cancelTransaction()
            }

            is TransferDetailEvent.Init -> {
                val currentValue = value.transaction

                // This type check decides whether the detail endpoint is called at all; only these
                // two types get bank names, an expected funding date and a possible cancel option.
                if (currentValue.transactionType.compareToAny(
                        TransactionType.ACH_OUT.id,
                        TransactionType.ACH_PULL.id,
                    )
                ) {
                    viewModel.handleAchOutAndPllUiState(currentValue)
                } else {
                    val desc = currentValue.transactionType.orEmpty()
                    val transferStatus = currentValue.transferStatus

                    // listOfNotNull drops the transfer status row when that status is null or
                    // empty, so the screen gets three rows, or four when a transfer status is
                    // present.
                    val items =
                        listOfNotNull(
                            Triple(StringRes.transactionTypeLabel, desc, false),
                            if (transferStatus.isNullOrEmpty()) {
                                null
                            } else {
                                Triple(
                                    StringRes.transferStatusLabel,
                                    transferStatus,
                                    false,
                                )
                            },
                            Triple(
                                StringRes.transactionDateLabel,
                                viewModel.formatDate(currentValue.transactionDate),
                                false,
                            ),
                            Triple(
                                StringRes.statusLabel,
                                currentValue.status?.toCapitalized() ?: "",
                                false,
                            ),
                        )
                    val transactionAmountAsString = currentValue.transactionName
                    val formatAmount =
                        Money(currentValue.amount ?: BigDecimal(0.0))
                            .formatAmount()
                    // The state is replaced with a new object rather than copied, so isShowLoading
                    // and any field not set here go back to their defaults.
                    viewModel.mutableUiState.update {
                        BankTransferTransactionDetailUiState(
                            amount = formatAmount,
                            icon = ResourceIds.icBankTransfer,
                            transferContent = transactionAmountAsString,
                            transferInfo = items,
                            cancelEnable = false,
                        )
                    }

                    // Tracked without a result, since no request is made for these types.
                    val event = DDATransactionDetailsEvent()
                    event.flow = currentValue.flow
                    event.transactionType = currentValue.transactionType
                    viewModel.trackEvent(event)
                }
            }

            else -> Unit
        }
    }
}
