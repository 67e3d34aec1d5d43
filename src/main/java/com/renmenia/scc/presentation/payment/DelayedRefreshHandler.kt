/*
 * Ignores the contents of the payments response it receives. invoke delegates to handleCardUpdate,
 * which posts refreshLater to a main-looper Handler with a 500 ms delay, so hideProgress runs
 * later on the main thread.
 */
package com.renmenia.scc.presentation.payment

import android.os.Handler
import android.os.Looper
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse

private class DelayedRefreshHandler(
    private val fragment: SCCPaymentFragment
) : (GetCreditPaymentsResponse) -> Unit {

    override fun invoke(response: GetCreditPaymentsResponse) {
        handleCardUpdate(response)
    }

    fun handleCardUpdate(it: GetCreditPaymentsResponse) {
        Handler(Looper.getMainLooper()).postDelayed({
            refreshLater(fragment)
        }, 500)
    }

    fun refreshLater(fragment: SCCPaymentFragment) {
        fragment.hideProgress()
    }
}
