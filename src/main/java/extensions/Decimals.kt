package extensions

import java.math.BigDecimal

/** The amount a person typed ("1,200.50", "$300"), or null when it holds no number. */
fun String.parseDecimal(): BigDecimal? = replace(",", "").replace("$", "").trim().toBigDecimalOrNull()
