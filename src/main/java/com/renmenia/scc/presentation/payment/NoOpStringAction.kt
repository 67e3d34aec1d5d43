/*
 * Callback taking a string that ignores its argument and does nothing.
 */
package com.renmenia.scc.presentation.payment

import kotlin.Unit

object NoOpStringAction : (String) -> Unit {
    override fun invoke(tag: String) {}
}
