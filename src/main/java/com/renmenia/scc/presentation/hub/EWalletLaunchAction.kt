/*
 * Starts wallet push provisioning from the hub fragment, using the cached card token and
 * instrument number. One EWalletCallback instance is shared by the success, error and cancel
 * wrappers and by the launch and sync coroutines, so every outcome reports to the same object. The
 * provisioning work runs in the fragment's lifecycleScope.
 */
package com.renmenia.scc.presentation.hub

import androidx.lifecycle.lifecycleScope
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.ewallet.EWalletUtil
import com.renmenia.ewallet.WalletCancelCallback
import com.renmenia.ewallet.WalletErrorCallback
import com.renmenia.ewallet.WalletLaunchCoroutine
import com.renmenia.ewallet.WalletSuccessCallback
import com.renmenia.ewallet.WalletSyncCoroutine

internal class EWalletLaunchAction(private val fragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        val accountIdentifier = SecuredCardCache.getCardToken()
        val last4Pan = SecuredCardCache.getInstrumentNumber()
        val callback = EWalletCallback(fragment)
        // The same API client is passed both to provisioning and to the launch coroutine.
        val googleApiClient = EWalletUtil.buildGoogleApiClient(this.fragment)
        val coroutineScope = this.fragment.lifecycleScope
        EWalletUtil.startPushProvisioning(
            coroutineScope,
            googleApiClient,
            accountIdentifier,
            last4Pan,
            WalletSuccessCallback(callback),
            WalletErrorCallback(callback),
            WalletCancelCallback(callback),
            WalletLaunchCoroutine(this.fragment, callback, googleApiClient, 23333)::invoke,
            WalletSyncCoroutine(this.fragment, callback)::invoke,
        )
    }
}
