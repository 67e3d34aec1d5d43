/*
 * Carries out a vault transfer as two reducer functions emitted in order. The first shows loading.
 * The second sends the transfer, reports a tracking event, sends either a failure dialog or a
 * success dialog as an effect, and clears loading in the same returned copy. It reads the view
 * model's title, memo, isReverse, enteredAmount and isEnabled, and reads the account names from
 * the incoming state.
 */
package com.renmenia.vault.logic

import com.renmenia.core.extentions.CurrencyFormatter
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.event.VaultTransferReportingEvent
import com.renmenia.vault.presentation.transfer.TransferEffect
import com.renmenia.vault.presentation.transfer.VaultTransferUiState
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

class VaultTransferRequestPartialFlow(
    private val viewModel: VaultTransferViewModel
) {
    suspend fun collect(
        flowCollector: FlowCollector<suspend (VaultTransferUiState) -> VaultTransferUiState>
    ) {
        //部分更新UI状态->加载中的loading显示出来;
        flowCollector.emit({ state ->
            state.copy(
                isShowLoading = true
            )
        })
        //网络请求
        flowCollector.emit({ state ->
            val title = if (viewModel.isReverse) viewModel.memo else viewModel.title
            // When isReverse is set, the memo and title swap roles; for example, title A and memo
            // B are sent as transfer(B, A).
            val memo = if (viewModel.isReverse) viewModel.title else viewModel.memo
            // A null amount is sent as zero, but the event below still reports the raw
            // enteredAmount, whose toString gives "null".
            val amount = viewModel.enteredAmount ?: BigDecimal.ZERO
            // Null title or memo values are sent as empty strings.
            val statusUseCase =
                viewModel.vaultUseCase.transfer(
                    title ?: "",
                    memo ?: "",
                    amount
                )
            //数据上报
            viewModel.trackEvent(
                VaultTransferReportingEvent().apply {
                    // Any result other than Success is reported as "failed".
                    results = if (statusUseCase is ApiResult.Success) "success" else "failed"
                    // This prefers the first error's code and falls back to the error message as
                    // text; on success it stays null.
                    code =
                        if (statusUseCase is ApiResult.Failure) (statusUseCase.error.firstError?.code
                            ?: statusUseCase.error.message.toString()) else null
                    transferType =
                        if (viewModel.isReverse) "Transfer To" else "Transfer From"
                    // This uses the unswapped viewModel.title whatever the direction.
                    id = viewModel.title
                    value = viewModel.enteredAmount.toString()
                    location =
                        if (viewModel.isEnabled) "Transfer from Vault Detail" else "Transfer from Add A Vault"
                }
            )
            //处理数据流
            when (statusUseCase) {
                is ApiResult.Failure -> {
                    //通知页面层更新
                    viewModel.effectChannel.send(
                        TransferEffect.ShowConfirmDialog
                    )
                }

                else -> {
                    //释放事件(弹出成功的dialog)
                    val amount = CurrencyFormatter.format(
                        amount = viewModel.enteredAmount ?: BigDecimal(0.0),
                        currency = Currency.getInstance(Locale.US),
                        showCurrencyLabel = true,
                        scale = 2
                    )
                    // The account names come from the state passed into this reducer, and null
                    // becomes an empty string.
                    val fromAccount = state.fromAccountName ?: ""
                    val toAccount = state.toAccountName ?: ""
                    // Any result that is not a Failure gets the success dialog, with the amount
                    // formatted as US currency to two decimals with its label.
                    viewModel.effectChannel.send(
                        TransferEffect.ShowTransferSuccessDialog(
                            amount = amount,
                            fromAccount = fromAccount,
                            toAccount = toAccount
                        )
                    )
                }
            }
            //在此刻直接更新UI，关闭加载中的loading效果
            state.copy(
                isShowLoading = false
            )
        })
    }

}
