/*
 * Drives a vault transfer screen by turning UI events into a stream of screen states. Each event
 * goes through a one-slot channel and is mapped to a flow of state transforms, which the scan in
 * uiState applies to the latest state; the result is shared to all collectors. Balances, the
 * entered amount and the transfer direction are held as mutable properties that the helper methods
 * read. The helpers compare the amount with the balance that limits it, pick a warning message,
 * format that balance as US dollars and choose a colour. One-off effects go out through a separate
 * channel.
 */
package com.renmenia.vault.logic

import com.renmenia.core.extentions.CurrencyFormatter
import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.presentation.transfer.TransferEffect
import com.renmenia.vault.presentation.transfer.TransferUiEvent
import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class VaultTransferViewModel(
    val theme: ThemeModel,
    val vaultUseCase: VaultUseCase,
    val isEnabled: Boolean,
    val accountRepository: AccountRepository,
    val sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    var title: String? = null
    var subtitle: String? = null
    var availableBalance: BigDecimal? = null
    var memo: String? = null
    var targetBalance: BigDecimal? = null
    /**
     * Picks the limiting balance: false uses availableBalance, true uses targetBalance.
     */
    var isReverse: Boolean = false
    var enteredAmount: BigDecimal? = null

    /**
     * With one slot and DROP_OLDEST, send never waits; an event not yet taken is replaced by the
     * newer one.
     */
    val intentChannel = Channel<TransferUiEvent>(1, BufferOverflow.DROP_OLDEST)
    val effectChannel = Channel<TransferEffect>()
    /**
     * receiveAsFlow hands each effect to only one collector, so it is not replayed to a later one.
     */
    val effects: Flow<TransferEffect> = effectChannel.receiveAsFlow()

    /**
     * flatMapLatest cancels the flow of the previous event once a new one arrives. scan then
     * applies each emitted transform to the last state, starting from the default VaultTransferUiState.
     */
    val uiState: SharedFlow<VaultTransferUiState> = intentChannel.receiveAsFlow().flatMapLatest {
        // The when covers every TransferUiEvent subtype listed, so each event yields exactly one
        // transform flow.
        when (it) {
            is TransferUiEvent.Init -> initFlow(it)
            is TransferUiEvent.Confirm -> confirmFlow()
            is TransferUiEvent.Cancel -> cancelFlow()
            is TransferUiEvent.EditAmount -> editAmountFlow(it)
            is TransferUiEvent.Clear -> clearFlow()
        }
    }.scan(VaultTransferUiState()) { state, transform -> transform(state) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    fun handleIntents(intent: TransferUiEvent) {
        // Channel.send is a suspend function, so it is called from a coroutine in viewModelScope.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    fun initFlow(event: TransferUiEvent.Init): Flow<suspend (VaultTransferUiState) -> VaultTransferUiState> = flow {
        // This FlowCollector is passed in, so whatever transforms the call emits feed the scan in
        // uiState.
        ToPartialUiFlowCollector(this@VaultTransferViewModel, event)(this)
    }

    fun confirmFlow(): Flow<suspend (VaultTransferUiState) -> VaultTransferUiState> = flow {
        transferPartialFlow(this@VaultTransferViewModel)
    }

    fun cancelFlow(): Flow<suspend (VaultTransferUiState) -> VaultTransferUiState> = flow {
        VaultTransferRequestPartialFlow(this@VaultTransferViewModel).collect(this)
    }

    fun editAmountFlow(event: TransferUiEvent.EditAmount): Flow<suspend (VaultTransferUiState) -> VaultTransferUiState> = flow {
        TransferPartialUiFlow(this@VaultTransferViewModel, event)(this)
    }

    fun clearFlow(): Flow<suspend (VaultTransferUiState) -> VaultTransferUiState> = flow {
        TransferPartialUiCollectorLambda(this@VaultTransferViewModel)(this)
    }

    // True when the entered amount is above the balance that limits the current direction
    fun isAmountValid(): Boolean {

        // A null amount or balance counts as zero. For example, entered 150 with availableBalance
        // 100 and isReverse false gives 150 > 100, so true.
        val value = enteredAmount ?: BigDecimal.ZERO
        val limit = if (!isReverse) availableBalance ?: BigDecimal.ZERO
        else targetBalance ?: BigDecimal.ZERO
        return value > limit

    }

    fun formatAmount(): String {

        // Formats the same balance that isAmountValid uses as its limit, with zero when it is
        // null.
        val amount =
            if (!isReverse) availableBalance ?: BigDecimal(0.0)
            else targetBalance ?: BigDecimal(0.0)
        return CurrencyFormatter.format(amount, Currency.getInstance(Locale.US), true, 2)
    }

    /**
     * Returns 0 when the amount does not exceed the limit; otherwise it returns the message for
     * the balance in use, so isReverse true selects the target-balance text.
     */
    fun getMessageRes(): Int =
        if (isAmountValid()) {
            if (isReverse) StringRes.transfer_amount_exceeds_target_balance
            else StringRes.transfer_amount_exceeds_available_balance
        } else 0

    /**
     * True only for a positive amount that stays within the limit: entered 50 with limit 100 gives
     * true, and entered 0 gives false.
     */
    fun isOverLimitWarning(): Boolean =
        (enteredAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO && isAmountValid().not()

    /**
     * Returns a colour string, the error colour when the amount exceeds the limit; a missing theme
     * colour becomes an empty string.
     */
    fun getActionLabel(): String {
        val valid = isAmountValid()
        return if (valid) theme.errorColor.orEmpty() else theme.primaryColor.orEmpty()
    }

}
