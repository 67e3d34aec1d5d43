/*
 * Callable that forwards each invocation to the fragment's onRefundStepOne.
 */
package com.renmenia.taxcenter.dashboard

class RefundStepOneLambda(private val fragment: TaxCenterBasicFragment) : () -> Unit {
    override fun invoke() {
        fragment.onRefundStepOne()
    }
}
