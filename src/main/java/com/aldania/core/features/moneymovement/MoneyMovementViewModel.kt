package com.aldania.core.features.moneymovement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.core.features.p2p.P2PSendViewModel
import com.aldania.networkcorelib.connections.externalcards.ExternalCardsConnection
import com.aldania.networkcorelib.connections.transfers.TransfersConnection
import com.aldania.networkcorelib.connections.valuts.data.MultiVaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.VaultTransferResponse
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferRequest
import com.aldania.networkcorelib.connections.externalcards.data.ExternalCardsTransferResponse
import kotlinx.coroutines.launch
import java.math.BigDecimal

/**
 * The debit card transfer's confirmation: the balance the transfer leaves and whether it may go (money sent
 * to a card must be covered by the balance), then the transfer itself with the linked card (externalcards
 * transfer), its answer in [depositLiveData]; [confirmStateLiveData] is true while it is on its way.
 */
class MoneyMovementViewModel : ViewModel() {
    private val confirmState = MutableLiveData<Boolean>()
    private val deposit = MutableLiveData<ExternalCardsTransferResponse>()
    private val balance = MutableLiveData<BigDecimal?>()
    private val validation = MutableLiveData<Boolean>()

    val confirmStateLiveData: LiveData<Boolean> get() = confirmState
    val depositLiveData: LiveData<ExternalCardsTransferResponse> get() = deposit
    val balanceLiveData: LiveData<BigDecimal?> get() = balance
    val validationLiveData: LiveData<Boolean> get() = validation

    /** What the outcome page tells of the transfer (the card it goes from or to). */
    var transferText: String = ""

    /** The account's [available] balance is known: what a transfer of [amount] leaves ([isDeposit]: sent to a card). */
    fun onBalanceLoaded(available: BigDecimal, amount: BigDecimal, isDeposit: Boolean) {
        val after = if (isDeposit) available.subtract(amount) else available.add(amount)
        balance.value = after
        validation.value = after.signum() >= 0
    }

    /** Moves the money of [args] with its card, once at a time (the amount sent as a plain BigDecimal: the page's is a CardState). */
    fun transfer(args: MoneyMovementConfirmArgs, isDeposit: Boolean) {
        if (confirmState.value == true) return
        confirmState.value = true
        viewModelScope.launch {
            val response = ExternalCardsConnection().debitTransfer(ExternalCardsTransferRequest(
                cardid = args.cardId, transactionamount = BigDecimal(args.amount.toPlainString()), transfertype = if (isDeposit) TO_CARD else FROM_CARD))
            confirmState.value = false
            deposit.value = response
        }
    }

    /** The answer of a card-funded P2P transfer, and the total it took (the amount with its fee). */
    val transferResult = MutableLiveData<VaultTransferResponse>()
    var transferTotal: BigDecimal? = null

    /**
     * A P2P transfer of [amount] of the [transferType] kind that [accountId] makes from the linked card
     * [cardId] (its funding token [fundingSourceId]) to the recipient [summary] names; null without one.
     */
    fun createMultiVaultTransferRequest(
        transferType: String, accountId: String, cardId: String, fundingSourceId: String, amount: BigDecimal,
        summary: P2PSendViewModel.SendSummary?
    ): MultiVaultTransferRequest? = summary?.let {
        val usd = MultiVaultTransferRequest.TransferCurrencyType.USD.id
        MultiVaultTransferRequest(
            transfertype = transferType,
            transferauthorizationtype = MultiVaultTransferRequest.TransferAuthorizationType.EXECUTE.id,
            initiator = accountId,
            transferroute = MultiVaultTransferRequest.VaultTransferRoute(
                amount,
                MultiVaultTransferRequest.VaultTransferEndpoint(MultiVaultTransferRequest.TransferEndpointType.CARD.id, cardId, usd,
                    MultiVaultTransferRequest.HandleData(handle = fundingSourceId)),
                MultiVaultTransferRequest.VaultTransferEndpoint(MultiVaultTransferRequest.TransferEndpointType.HANDLE.id, it.accountIdentifier, usd,
                    MultiVaultTransferRequest.HandleData(it.recipientHandle, it.firstName, it.lastName, it.username))
            )
        )
    }

    /** Makes the transfer [request] ([showProgress]: [confirmStateLiveData] is true meanwhile); [total] is what it takes with its fee. */
    fun submitMultiVaultTransfer(request: MultiVaultTransferRequest, showProgress: Boolean, total: BigDecimal) {
        transferTotal = total
        if (showProgress) confirmState.value = true
        viewModelScope.launch {
            val response = TransfersConnection().submitMultiVaultTransfer(request)
            if (showProgress) confirmState.value = false
            transferResult.value = response
        }
    }

    companion object {
        /** The gateway's transfer types: money pulled from a card onto the account, and sent to a card. */
        const val FROM_CARD = "DebitToGBR"
        const val TO_CARD = "GBRToDebit"
    }
}
