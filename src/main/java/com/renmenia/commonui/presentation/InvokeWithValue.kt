/*
 * Holds a callback and a UiState, and on invoke passes the state through an unchecked cast with no
 * Error type check.
 */
package com.renmenia.commonui.presentation

import com.renmenia.core.presentation.UiState

class InvokeWithValue(
    private val callback: (UiState.Error) -> Unit,
    private val value: UiState<Any>
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (callback as (Any?) -> Unit).invoke(value)
    }

}
