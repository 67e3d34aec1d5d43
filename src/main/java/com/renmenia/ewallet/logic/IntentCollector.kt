package com.renmenia.ewallet.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.ewallet.EWalletUtil
import com.renmenia.ewallet.presentation.EWalletIntent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Runs inside the view model's intent collection, so intents are handled in turn.
 */
class IntentCollector(private val viewModel: EWalletViewModel) : FlowCollector<EWalletIntent> {
    suspend override fun emit(value: EWalletIntent) {
        when (value) {
            is EWalletIntent.InitWalletStatus ->
                viewModel.apply {
                    // Stored on the view model so later ClickAddWalletButton and ClearStateIntent
                    // reuse the same account and card.
                    accountId = value.accountId
                    last4Pan = value.last4Pan
                    // The status check runs only after the stable hardware ID callback fires; no
                    // failure handler is passed there, unlike the connect path.
                    EWalletUtil.checkEWalletStatus(
                        viewModel.viewModelScope,
                        value.googleApiClient,
                        viewModel.accountId,
                        viewModel.last4Pan,
                        ClearStateOnError(this@IntentCollector.viewModel),
                        UpdateStateFlag(this@IntentCollector.viewModel)
                    )
                }

            is EWalletIntent.ClickAddWalletButton ->
                viewModel.apply {
                    // Reads the accountId and last4Pan from the last InitWalletStatus. They are
                    // still empty strings if no check has run.
                    EWalletUtil.startPushProvisioning(
                        viewModel.viewModelScope,
                        value.googleApiClient,
                        viewModel.accountId,
                        viewModel.last4Pan,
                        Failure1Launcher(this@IntentCollector.viewModel),
                        Failure2Launcher(this@IntentCollector.viewModel),
                        EnableStateFlag(this@IntentCollector.viewModel),
                        TokenizeRequestHandler(this@IntentCollector.viewModel)::invoke,
                        ResponseHandler(this@IntentCollector.viewModel)::invoke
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
