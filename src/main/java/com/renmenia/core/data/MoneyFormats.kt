package com.renmenia.core.data

import java.math.BigDecimal

/** An amount as [Money]; null is zero. */
fun BigDecimal?.toMoney(): Money = CurrencyUtils.toMoney(this)

/** "+$1,234.50" or "-$1,234.50": the sign follows [positive], not the amount. */
fun Money.formatSigned(positive: Boolean): String = CurrencyUtils.formatSigned(this, positive)
