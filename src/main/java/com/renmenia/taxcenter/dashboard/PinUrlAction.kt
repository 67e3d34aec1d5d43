/*
 * Zero-argument callback that calls onRefundStepTwo; in the dashboard fragment this opens the PIN
 * URL.
 */
package com.renmenia.taxcenter.dashboard

class PinUrlAction(
    private val fragment: TaxCenterBasicFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onRefundStepTwo()
    }
}
