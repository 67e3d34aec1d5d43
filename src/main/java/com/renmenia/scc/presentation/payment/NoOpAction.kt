/*
 * Shared callback that does nothing, for callers that require an action.
 */
package com.renmenia.scc.presentation.payment

import kotlin.Unit

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
