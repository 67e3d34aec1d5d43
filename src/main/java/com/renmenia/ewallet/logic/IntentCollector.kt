package com.renmenia.ewallet.logic

import androidx.lifecycle.viewModelScope
import com.google.android.gms.tapandpay.TapAndPay
import com.renmenia.core.logger.GDLogger
import com.renmenia.ewallet.EWalletUtil
import com.renmenia.ewallet.StableHardwareIdCallback
import com.renmenia.ewallet.presentation.EWalletIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Runs inside the view model's intent collection, so intents are handled in turn.
 */
class IntentCollector(private val viewModel: EWalletViewModel) : FlowCollector<EWalletIntent> {
    suspend override fun emit(value: EWalletIntent) {
        when (value) {
            is EWalletIntent.CheckStatusIntent ->
                viewModel.apply {
                    // Stored on the view model so later ConnectClientIntent and ClearStateIntent
                    // reuse the same account and card.
                    accountId = value.accountId
                    last4Pan = value.last4Pan
                    GDLogger.log("checkEWalletStatus   ")
                    // The status check runs only after the stable hardware ID callback fires; no
                    // failure handler is passed here, unlike the connect path.
                    TapAndPay.TapAndPay.getStableHardwareId(value.googleApiClient)
                        .setResultCallback(
                            StableHardwareIdCallback(
                                EWalletUtil.WalletStatusChecker(
                                    value.googleApiClient,
                                    UpdateStateFlag(this@IntentCollector.viewModel),
                                    viewModel.accountId,
                                    viewModel.viewModelScope,
                                    ClearStateOnError(this@IntentCollector.viewModel),
                                    viewModel.last4Pan
                                ),
                                null
                            )
                        )
                }

            is EWalletIntent.ConnectClientIntent ->
                viewModel.apply {
                    // Reads the accountId and last4Pan from the last CheckStatusIntent. They are
                    // still empty strings if no check has run.
                    TapAndPay.TapAndPay.getStableHardwareId(value.googleApiClient)
                        .setResultCallback(
                            StableHardwareIdCallback(
                                EWalletUtil.WalletIdFetcher(
                                    value.googleApiClient,
                                    Failure2Launcher(this@IntentCollector.viewModel),
                                    viewModel.viewModelScope,
                                    EnableStateFlag(this@IntentCollector.viewModel),
                                    viewModel.last4Pan,
                                    viewModel.accountId,
                                    TokenizeRequestHandler(this@IntentCollector.viewModel),
                                    ResponseHandler(this@IntentCollector.viewModel)
                                ),
                                Failure1Launcher(this@IntentCollector.viewModel)
                            )
                        )
                }

            is EWalletIntent.ClearStateIntent ->
                viewModel.apply {
                    // Records the card as added before the UI shows it as added, setting both
                    // flags together.
                    EWalletUtil.recordGooglePayAdded(accountId, last4Pan)
                    mutableState.update { currentState ->
                        currentState.copy(
                            isWalletButtonVisible = true,
                            isWalletAdded = true
                        )
                    }
                }
        }
    }
}
