package common

import java.math.BigDecimal
import xm.CardState

/** An amount from the gateway as an amount field's bound (none: zero). */
fun BigDecimal?.toAmount(): CardState = CardState(this ?: BigDecimal.ZERO)
