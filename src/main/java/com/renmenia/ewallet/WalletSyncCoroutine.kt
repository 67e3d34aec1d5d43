/*
 * Reports a failed connect request to the callback while the fragment is not detached:
 * onWalletIdFailed first, then onFailure with the error.
 */
package com.renmenia.ewallet

import androidx.fragment.app.Fragment
import com.renmenia.core.data.remote.ApiException

class WalletSyncCoroutine(
    private val fragment: Fragment,
    private val callback: EWalletUtil.EWalletCallback
){
    suspend operator fun invoke(error: ApiException){
        if (fragment.isDetached.not()) {
            callback.onWalletIdFailed()
            callback.onFailure(error)
        }
    }
}
