/*
 * Merges token status results from several callbacks, one per payment instrument, into one answer.
 * All callbacks of one batch must share the same resultList and instrument list. Each one appends
 * its success flag and then decides, under the lock, whether the batch is settled.
 */
package com.renmenia.ewallet

import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.renmenia.commonapi.domain.model.paymentinstrument.Token
import com.renmenia.core.logger.GDLogger
import kotlin.jvm.internal.Ref

class TokenStatusCallback<R : Result>(
    private val resultList: Ref.ObjectRef<MutableList<Boolean>>,
    private val paymentInstruments: List<Token>,
    private val onResult: (Boolean) -> Unit
) : ResultCallback<R> {

    /**
     * EWalletUtil is one object shared by every instance, so callbacks arriving on different
     * threads serialize on it.
     */
    private val lock = EWalletUtil

    override fun onResult(result: R) {
        handleResult(result as TapAndPay.GetTokenStatusResult)
    }

    private fun handleResult(tokenStatusResult: TapAndPay.GetTokenStatusResult) {
        val isSuccess = tokenStatusResult.status.isSuccess
        GDLogger.debug("tokenStatusResult $isSuccess")

        synchronized(lock) {
            resultList.element.add(isSuccess)
            GDLogger.debug("resultList ${resultList.element}size ${resultList.element.size}")

            // A batch that gets more results than instruments, none of them true, never reports.
            val containTrue = resultList.element.contains(true)
            GDLogger.debug("containTrue $containTrue")

            // With 3 instruments, results false and false give no call, and a third false calls
            // onResult(false). The first true calls onResult(true) and later results call nothing.
            if ((isSuccess && resultList.element.count { it } == 1) ||
                (resultList.element.size == paymentInstruments.size && !containTrue)
            ) {
                GDLogger.debug("onSuccess containTrue $containTrue")
                onResult(containTrue)
            }
        }
    }
}
