/*
 * Adapts the Tap and Pay active wallet id lookup to two plain callbacks: onResult hands each
 * result to handleActiveWalletId, which logs the id and status, then passes the id to
 * onWalletIdReceived on a successful status or calls onWalletIdFailed otherwise.
 */
package com.renmenia.ewallet

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.renmenia.core.logger.GDLogger

class ActiveWalletIdCallback<R : Result>(
    private val onWalletIdReceived: (String) -> Unit,
    private val onWalletIdFailed: (() -> Unit)?
) : ResultCallback<TapAndPay.GetActiveWalletIdResult> {

    fun handleActiveWalletId(result: TapAndPay.GetActiveWalletIdResult) {
        GDLogger.debug("getActiveWalletId", "getActiveWalletId  activeWalletId: " + result.activeWalletId + result.status)
        if (result.status.isSuccess)
        {
            onWalletIdReceived.invoke(result.activeWalletId)
            GDLogger.debug("getActiveWalletId", "getActiveWalletId  activeWalletId: isSuccess")
        }
        else
        {
            // The failure hook is optional; when it is null, a failed status is only logged.
            onWalletIdFailed?.invoke()
            GDLogger.debug("getActiveWalletId", "getActiveWalletId  activeWalletId: false")
        }

    }

    override fun onResult(result: TapAndPay.GetActiveWalletIdResult) {
        handleActiveWalletId(result = result)
    }
}
