/*
 * Finishes the opt-out fragment's activity; requireActivity throws if the fragment is detached.
 */
package com.renmenia.financialhealth.presentation

class FinishOnSuccessDismiss(private val fragment: FinancialHealthOptOutFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            requireActivity().finish()
        }
    }
}
