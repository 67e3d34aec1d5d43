/*
 * Success path for a push tokenize request. It clears the loading flag, then hands the request to
 * the UI inside LaunchGoogleWallet.
 */
package com.renmenia.ewallet.logic

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.renmenia.ewallet.event.AddEWalletEvent
import com.renmenia.ewallet.presentation.WalletAction
import kotlinx.coroutines.flow.update

class TokenizeRequestHandler(private val viewModel: EWalletViewModel) {
    suspend operator fun invoke(request: PushTokenizeRequest) {
        with(viewModel) {
            mutableState.update {
                it.copy(isShowLoading = false)
            }
            effectChannel.send(WalletAction.LaunchGoogleWallet(request))
            // results is not declared in AddEWalletEvent, so it belongs to CommonEvent. The event
            // is tracked as attempted and successful only after the send resumes.
            trackEvent(AddEWalletEvent().apply {
                attempted = true
                results = "success"
            })
        }
    }
}
