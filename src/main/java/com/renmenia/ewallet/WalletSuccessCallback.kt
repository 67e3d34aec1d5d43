package com.renmenia.ewallet

/**
 * Forwards each no-argument call (no stable hardware id) to receiver.onStarted, which the secured card
 * hub's callback answers with the error modal.
 */
class WalletSuccessCallback(
    private val receiver:EWalletUtil.EWalletCallback
):()->Unit{
    override fun invoke() {
        receiver.onStarted()
    }
}
