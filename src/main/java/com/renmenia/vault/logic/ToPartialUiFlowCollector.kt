/*
 * Turns a transfer init event into two state reducers and emits them in order to a flow collector.
 * The first reducer turns the transfer button off. The second fetches the account details, the
 * account and the vault list, and writes the transfer fields into the shared view model. It then
 * builds a new state from that view model's helpers, so those helpers run only after the fields
 * are set.
 */
package com.renmenia.vault.logic

import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.cleanAmount as filterAmount
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.presentation.transfer.TransferEffect
import com.renmenia.vault.presentation.transfer.TransferUiEvent
import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

class ToPartialUiFlowCollector(
    private val viewModel: VaultTransferViewModel,
    private val transferInput: TransferUiEvent.Init,
) {
    /**
     * The collector receives function references, not states, so nothing is fetched until it
     * invokes the second reducer.
     */
    suspend operator fun invoke(collector: FlowCollector<suspend (VaultTransferUiState) -> VaultTransferUiState>) {
        // This is emitted first, so the button-off reducer reaches the collector before the
        // reducer that does the network work.
        collector.emit(MarkTransferUpdate()::update)
        val builder = TransferStateBuilder(viewModel, transferInput)
        collector.emit(builder::build)
    }

    private class MarkTransferUpdate {
        suspend fun update(state: VaultTransferUiState): VaultTransferUiState = state.copy(transferButtonEnable = false)
    }

    private class TransferStateBuilder(
        private val viewModel: VaultTransferViewModel,
        private val transferInput: TransferUiEvent.Init,
    ) {
        /**
         * All three requests run one after another in this suspend call, and every one of them
         * runs before any failure is checked.
         */
        suspend fun build(state: VaultTransferUiState): VaultTransferUiState {
            val accountDetails = viewModel.accountRepository.fetchAccountDetails()

            val authToken =
                viewModel.sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""

            val account = viewModel.accountRepository.fetchAccount(authToken)

            val vaultHistory = viewModel.vaultUseCase.getVaults()

            // Any failed request reports an error effect and leaves the rest of the state untouched
            if (account is ApiResult.Failure<*> || accountDetails is ApiResult.Failure<*> || vaultHistory is ApiResult.Failure<*>) {
                viewModel.effectChannel.send(TransferEffect.ShowErrorDialog)
                // On failure the incoming state is kept and only the button is turned off, while
                // the view model's fields stay as they were.
                return state.copy(transferButtonEnable = false)
            }

            val vaultList = vaultHistory.data?.vaults ?: emptyList()

            // This is null when no vault matches the event's id, which leaves the available
            // balance and the subtitle null and the destination name empty.
            val selectedVault = vaultList.firstOrNull { it.vaultId == transferInput.vaultId }

            val accountNumber =
                accountDetails.data?.directDepositInformation?.accountNumber

            val memo =
                account.data
                    ?.balances
                    ?.firstOrNull()
                    ?.purseIdentifier

            val rawBalance =
                account.data?.availableAccountBalance.orEmpty()

            // A missing balance, or one that cleans to empty text, becomes zero. Any other cleaned
            // text goes to BigDecimal(String), which throws NumberFormatException if the text is
            // not numeric.
            val balance = if (
                rawBalance.isNotEmpty() &&
                rawBalance.filterAmount().isNotEmpty()
            ) {
                BigDecimal(rawBalance.filterAmount())
            } else {
                BigDecimal(0.0)
            }

            val locale = Currency.getInstance(Locale.US)

            // These fields must be set before the helper calls below, because those helpers read
            // the view model.
            viewModel.apply {
                title = transferInput.vaultId
                availableBalance = selectedVault?.vaultBalance
                subtitle = selectedVault?.vaultName
                this.memo = memo
                targetBalance = balance
                isReverse = true
                enteredAmount = BigDecimal.ZERO
            }

            // This builds a new state instead of copying it, so any field not set here takes its
            // constructor default rather than the incoming value.
            return VaultTransferUiState(
                balanceInContent = viewModel.formatAmount(),
                errorMsgRes = viewModel.getMessageRes(),
                contentRes = if (viewModel.isReverse) StringRes.transferReverseLabel else StringRes.transferLabel,
                amountColor = viewModel.getActionLabel(),
                fromAccountName = "${AppConfig.baseUrl} account *${accountNumber?.takeLast(4) ?: ""}",
                toAccountName = viewModel.subtitle ?: "",
                transferButtonEnable = viewModel.isOverLimitWarning(),
            )
        }
    }
}
