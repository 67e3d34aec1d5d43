/*
 * Empty callback, passed as a modal's cancel callback where cancelling needs no handling.
 */
package com.renmenia.scc.presentation.payment

import kotlin.Unit

object NoOpDialogAction : () -> Unit {
    override fun invoke() {}
}
