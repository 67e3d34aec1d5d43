/*
 * A result callback that accepts a credit line range and ignores it.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange

object NoOpResultConsumer : (CreditLineRange) -> Unit {
    override fun invoke(result: CreditLineRange) = Unit
}
