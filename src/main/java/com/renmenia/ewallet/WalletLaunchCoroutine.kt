/*
 * Starts Google Pay push tokenization for a prepared request while the fragment is not detached,
 * first calling the callback's onWalletIdFailed and then TapAndPay.pushTokenize with the
 * fragment's activity and requestCode.
 */
package com.renmenia.ewallet

import androidx.fragment.app.Fragment
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest

class WalletLaunchCoroutine(
    private val fragment: Fragment,
    private val callback: EWalletUtil.EWalletCallback,
    private val googleApiClient: GoogleApiClient,
    private val requestCode:Int
){
    suspend operator fun invoke(request: PushTokenizeRequest){
        if (fragment.isDetached.not()) {
            callback.onWalletIdFailed()
            // With no activity there is no tokenization call, though the callback has already run.
            fragment.activity?.let {
                TapAndPay.TapAndPay.pushTokenize(
                    googleApiClient,
                    it,
                    request,
                    requestCode
                )
            }
        }
    }
}
