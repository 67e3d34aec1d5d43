/*
 * After input, copies firstAmountField's text into secondAmount.
 */
package com.renmenia.scc.presentation.apply.atp

class SyncSecondAmountAction(private val fragment: ATPFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.secondAmount.value = fragment.binding.firstAmountField.text
    }
}
