/*
 * Tests an entered amount string against a threshold, after the fragment's clampAmount has
 * adjusted it against the limit.
 */
package com.renmenia.scc.presentation.creditlimit

import java.math.BigDecimal

/**
 * Kotlin's >= calls compareTo, which ignores BigDecimal scale; for example, 100.0 against a
 * threshold of 100.00 passes.
 */
internal class SetCreditLimitAmountPredicate(
    private val fragment: SetCreditLimitFragment,
    private val limit: BigDecimal,
    private val threshold: BigDecimal
) : (String) -> Boolean {
    // True when the adjusted amount reaches the threshold
    override fun invoke(amount: String): Boolean =
        fragment.clampAmount(amount, limit).second >= threshold
}
