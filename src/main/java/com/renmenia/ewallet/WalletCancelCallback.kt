package com.renmenia.ewallet

/**
 * Forwards each no-argument call (the provisioning call starting) to receiver.onDeviceIdFailed, which
 * the secured card hub's callback answers with the progress indicator.
 */
class WalletCancelCallback(
    private val receiver:EWalletUtil.EWalletCallback
):()->Unit{
    override fun invoke() {
        receiver.onDeviceIdFailed()
    }
}
