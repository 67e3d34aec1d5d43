/*
 * Callable that forwards each invocation to the fragment's onRefundStepThree.
 */
package com.renmenia.taxcenter.dashboard

class RefundStepThreeLambda(private val fragment: TaxCenterBasicFragment) : () -> Unit {
    override fun invoke() {
        fragment.onRefundStepThree()
    }
}
