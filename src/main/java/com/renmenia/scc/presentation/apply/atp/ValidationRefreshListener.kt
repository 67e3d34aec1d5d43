/*
 * Ignores the value and posts isInputValid's result to validity, which delivers it later on the
 * main thread.
 */
package com.renmenia.scc.presentation.apply.atp

class ValidationRefreshListener(private val viewModel: ATPState, private val fragment: ATPFragment) :
    (String) -> Unit {

    override fun invoke(invoke: String) {
        viewModel.validity.postValue(fragment.isInputValid())
    }
}
