package com.renmenia.ewallet

/**
 * Turns a no-argument failure hook into a call to the receiver's onWalletIdGetFailed.
 */
class WalletErrorCallback(
    private val receiver: EWalletUtil.EWalletCallback
):()->Unit{

    override fun invoke() {
        receiver.onWalletIdGetFailed()
    }
}
