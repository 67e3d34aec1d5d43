/*
 * Zero-argument callback that calls onPlansCardHidden; in the dashboard fragment this requests the
 * deposit agreement URL.
 */
package com.renmenia.taxcenter.dashboard

class DdaAgreementAction(
    private val fragment: TaxCenterBasicFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.onPlansCardHidden()
    }
}
