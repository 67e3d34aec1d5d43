package com.renmenia.vault.logic

import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.filterAmount
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.vault.presentation.transfer.TransferEffect
import com.renmenia.vault.presentation.transfer.TransferUiEvent
import com.renmenia.vault.presentation.transfer.TransferUiState
import com.renmenia.vault.util.CoroutineFunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

internal class ToPartialUiFlowCollector(
    private val viewModel: TransferViewModel,
    private val transferInput: TransferUiEvent.Init,
) {
    suspend operator fun invoke(collector: FlowCollector<CoroutineFunctionAdapter>) {
        // Order matters: this update runs first, then the built state below replaces it entirely,
        // ending with the button disabled.
        collector.emit(CoroutineFunctionAdapter(MarkTransferUpdate()::update))
        val builder = TransferStateBuilder(viewModel, transferInput)
        collector.emit(CoroutineFunctionAdapter(builder::build))
    }

    private class MarkTransferUpdate {
        suspend fun update(state: TransferUiState): TransferUiState = state.copy(transferButtonEnabled = true)
    }

    private class TransferStateBuilder(
        private val viewModel: TransferViewModel,
        private val transferInput: TransferUiEvent.Init,
    ) {
        suspend fun build(state: TransferUiState): TransferUiState {
            val accountDetails = viewModel.accountRepository.getAccountDetails()

            val authToken =
                viewModel.sharedStorage.get(String::class, "account_identifier", "") as? String ?: ""

            val account = viewModel.accountRepository.fetchAccount(authToken)

            val vaultHistory = viewModel.vaultUseCase.getVaults()

            // Any failed request reports an error effect and leaves the rest of the state untouched
            if (account is ApiResult.Error || accountDetails is ApiResult.Error || vaultHistory is ApiResult.Error) {
                viewModel.effectChannel.send(TransferEffect.ShowError)
                return state.copy(transferButtonEnabled = false)
            }

            val vaultList = vaultHistory.getData()?.getVaults() ?: emptyList()

            // If no vault matches, the balance and subtitle stay null and the route details become
            // an empty string.
            val selectedVault = vaultList.firstOrNull { it.getVaultId() == transferInput.vaultId }

            // Only the last four digits are shown. A null number leaves the suffix after "*"
            // empty.
            val accountNumber =
                accountDetails.getData()?.getDirectDepositInformation()?.getAccountNumber()

            // Taken from the first balance entry only. It is null when there are no balances.
            val memo =
                account.getData()
                    ?.getBalances()
                    ?.firstOrNull()
                    ?.getPurseIdentifier()

            val rawBalance =
                account.getData()?.getAvailableAccountBalance().orEmpty()

            // Falls back to zero when the raw balance is empty or filtering leaves no digits.
            val balance = if (
                rawBalance.isNotEmpty() &&
                rawBalance.filterAmount().isNotEmpty()
            ) {
                BigDecimal(rawBalance.filterAmount())
            } else {
                BigDecimal(0.0)
            }

            val locale = Currency.getInstance(Locale.US)

            // The view model is filled before the state below reads isReverse and subtitle from
            // it. With isReverse true, the icon is always the reverse label.
            viewModel.apply {
                title = transferInput.vaultId
                availableBalance = selectedVault?.getVaultBalance()
                subtitle = selectedVault?.getVaultName()
                this.memo = memo
                targetBalance = balance
                isReverse = true
                enteredAmount = BigDecimal.ZERO
            }

            // A new state is built, so incoming fields not set here are not carried over.
            return TransferUiState(
                enteredAmount = viewModel.formatAmount(),
                secondaryDesc = viewModel.getMessageRes(),
                icon = if (viewModel.isReverse) StringRes.transferReverseLabel else StringRes.transferLabel,
                targetBalance = viewModel.getActionLabel(),
                selectedRouteName = "${AppConfig.baseUrl} account *${accountNumber?.takeLast(4) ?: ""}",
                selectedRouteDetails = viewModel.subtitle ?: "",
                isOverLimit = viewModel.isOverLimitWarning(),
                transferButtonEnabled = false,
            )
        }
    }
}
