/*
 * Callback that only hides the fragment's progress indicator.
 */
package com.renmenia.scc.presentation.payment

import kotlin.Unit

class ReloadPaymentAction(
    private val fragment: SCCPaymentFragment
) : () -> Unit {
    override fun invoke() {
        fragment.hideProgress()
    }
}
