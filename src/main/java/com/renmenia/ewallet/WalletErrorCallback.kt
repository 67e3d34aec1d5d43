package com.renmenia.ewallet

/**
 * Turns a no-argument failure hook (no active wallet id) into a call to the receiver's onStarted, which
 * the secured card hub's callback answers with the error modal.
 */
class WalletErrorCallback(
    private val receiver: EWalletUtil.EWalletCallback
):()->Unit{

    override fun invoke() {
        receiver.onStarted()
    }
}
