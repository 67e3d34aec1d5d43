package com.renmenia.ewallet

/**
 * Forwards each no-argument call to receiver.onRequestLoadingShow.
 */
class WalletCancelCallback(
    private val receiver:EWalletUtil.EWalletCallback
):()->Unit{
    override fun invoke() {
        receiver.onRequestLoadingShow()
    }
}
