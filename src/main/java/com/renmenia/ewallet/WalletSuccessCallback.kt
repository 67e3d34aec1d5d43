package com.renmenia.ewallet

/**
 * Forwards each no-argument call to receiver.onDeviceIdGetFailed.
 */
class WalletSuccessCallback(
    private val receiver:EWalletUtil.EWalletCallback
):()->Unit{
    override fun invoke() {
        receiver.onDeviceIdGetFailed()
    }
}
