/*
 * Zero-argument callback that calls onPlansCardShown on the fragment; in the dashboard fragment
 * this opens the credit URL.
 */
package com.renmenia.taxcenter.dashboard

class CreditUrlAction(
    private val fragment: TaxCenterBasicFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onPlansCardShown()
    }
}
