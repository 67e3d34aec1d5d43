/*
 * After input, copies secondAmountField's text into firstAmount.
 */
package com.renmenia.scc.presentation.apply.atp

class SyncFirstAmountAction(private val fragment: ATPFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.firstAmount.value = fragment.binding.secondAmountField.text
    }
}
