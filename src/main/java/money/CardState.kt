package money

/** A money amount the P2P confirmation adds and sends: a plain BigDecimal. */
typealias CardState = java.math.BigDecimal
