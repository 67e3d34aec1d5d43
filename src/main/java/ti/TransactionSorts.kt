package ti

import com.aldania.networkcorelib.connections.account.data.Transaction

/** The search page's orders of its rows (rows that are no transaction keep their place among equals). */
object SortByDateAsc : (Any?, Any?) -> Int {
    override fun invoke(first: Any?, second: Any?): Int =
        (first as? Transaction)?.transactionDate.orEmpty().compareTo((second as? Transaction)?.transactionDate.orEmpty())
}

/** Newest first. */
object SortByDateDesc : (Any?, Any?) -> Int {
    override fun invoke(first: Any?, second: Any?): Int = SortByDateAsc(second, first)
}

/** Smallest amount first. */
object SortByAmount : (Any?, Any?) -> Int {
    override fun invoke(first: Any?, second: Any?): Int =
        ((first as? Transaction)?.amount ?: java.math.BigDecimal.ZERO).compareTo((second as? Transaction)?.amount ?: java.math.BigDecimal.ZERO)
}
