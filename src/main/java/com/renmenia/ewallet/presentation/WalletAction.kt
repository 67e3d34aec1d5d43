/*
 * Closed set of wallet actions; only the launch action carries a push-tokenize request.
 */
package com.renmenia.ewallet.presentation

import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest

sealed class WalletAction {
    data class LaunchGoogleWallet(val request: PushTokenizeRequest) : WalletAction()
    object Retry : WalletAction()
    object Dismiss : WalletAction()
}
