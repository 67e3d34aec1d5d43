/*
 * Adapts a Tap and Pay result callback to two lambdas: a successful status hands the stable
 * hardware id to onSuccess, and any other status calls onFailure when one is given. Each branch
 * logs after its lambda runs.
 */
package com.renmenia.ewallet

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.renmenia.core.logger.GDLogger

class StableHardwareIdCallback<R : Result>(
    private val onSuccess: (String) -> Unit,
    private val onFailure: (() -> Unit)?
) : ResultCallback<R> {

    override fun onResult(result: R) {
        // The cast throws ClassCastException if this callback receives any other result type.
        handleResult(result as TapAndPay.GetStableHardwareIdResult)
    }

    private fun handleResult(hardwareIdResult: TapAndPay.GetStableHardwareIdResult) {
        if (hardwareIdResult.status.isSuccess) {
            val stableHardwareId = hardwareIdResult.stableHardwareId
            onSuccess(stableHardwareId)
            GDLogger.debug("getStableHardwareId", "getStableHardwareId  isSuccess: isSuccess \uff1a${ hardwareIdResult.stableHardwareId}")
        } else {
            onFailure?.invoke()
            GDLogger.debug("getStableHardwareId", "getStableHardwareId  isSuccess: false")
        }
    }
}
