package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.banktransfer.logic.formatAmount
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.presentation.transfer.TransferEffect
import com.renmenia.vault.presentation.transfer.TransferUiEvent
import com.renmenia.vault.presentation.transfer.TransferUiState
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
    private val isEnabled: Boolean,
    val accountRepository: AccountRepository,
    val sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    private var title: String? = null
    private var subtitle: String? = null
    private var availableBalance: BigDecimal? = null
    private var memo: String? = null
    private var targetBalance: BigDecimal? = null
    private var isReverse: Boolean = false
    private var enteredAmount: BigDecimal? = null

    /**
     * Capacity one with DROP_OLDEST means send never suspends. If events arrive before the
     * collector takes them, only the newest one waits.
     */
    private val intentChannel = Channel<TransferUiEvent>(1, BufferOverflow.DROP_OLDEST)
    private val effectChannel = Channel<TransferEffect>()
    val effects: Flow<TransferEffect> = effectChannel.receiveAsFlow()

    /**
     * flatMapLatest cancels the flow of the previous event once a new one arrives. scan then
     * applies each emitted transform to the last state, starting from the default TransferUiState.
     */
    val uiState: SharedFlow<TransferUiState> = intentChannel.receiveAsFlow().flatMapLatest {
        when (it) {
            is TransferUiEvent.Init -> initFlow(it)
            is TransferUiEvent.Confirm -> confirmFlow()
            is TransferUiEvent.Cancel -> cancelFlow()
            is TransferUiEvent.EditAmount -> editAmountFlow(it)
            is TransferUiEvent.Clear -> clearFlow()
        }
    }.scan(TransferUiState()) { state, transform -> transform(state) }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    fun handleIntents(intent: TransferUiEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    private fun initFlow(event: TransferUiEvent.Init): Flow<suspend (TransferUiState) -> TransferUiState> = flow {
    }

    private fun confirmFlow(): Flow<suspend (TransferUiState) -> TransferUiState> = flow {
    }

    private fun cancelFlow(): Flow<suspend (TransferUiState) -> TransferUiState> = flow {
    }

    private fun editAmountFlow(event: TransferUiEvent.EditAmount): Flow<suspend (TransferUiState) -> TransferUiState> = flow {
    }

    private fun clearFlow(): Flow<suspend (TransferUiState) -> TransferUiState> = flow {
    }

    // True when the entered amount is above the balance that limits the current direction
    private fun isAmountValid(): Boolean {

        // A null amount or balance counts as zero. For example, entering 120 against an available
        // balance of 100 gives true.
        val value = enteredAmount ?: BigDecimal.ZERO
        val limit = if (!isReverse) availableBalance ?: BigDecimal.ZERO
        else targetBalance ?: BigDecimal.ZERO
        return value > limit

    }

    private fun getFormattedAmount(): String {

        // Forward transfers are limited by availableBalance and reverse ones by targetBalance.
        // Formatting always uses US dollars, whatever the device locale.
        val amount =
            if (!isReverse) availableBalance ?: BigDecimal(0.0)
            else targetBalance ?: BigDecimal(0.0)
        return amount.formatAmount(amount, Currency.getInstance(Locale.US))
    }

    /**
     * A result of 0 means there is no message.
     */
    private fun getMessageRes(): Int =
        if (isAmountValid()) {
            if (isReverse) StringRes.transfer_amount_exceeds_target_balance
            else StringRes.transfer_amount_exceeds_available_balance
        } else 0

    /**
     * True only for a positive amount that stays within the limit. A zero or null amount gives
     * false.
     */
    private fun isOverLimitWarning(): Boolean =
        (enteredAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO && isAmountValid().not()

    private fun getActionLabel(): String {
        val valid = isAmountValid()
        return if (valid) theme.errorColor.orEmpty() else theme.primaryColor.orEmpty()
    }

}
