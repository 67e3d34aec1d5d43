package detail

import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.response.CBLTransaction
import com.renmenia.creditbuilderloan.model.vo.CBLTransactionVO
import dateformat.DateFormatter
import formatting.AmountFormatUtil

/**
 * A loan transaction as its detail page shows it: [getDetailText] gives its description (the loan's
 * name, [accountData], when it has none) and keeps the transaction for [transactionVO].
 */
class TransactionDetailBuilder(private val accountData: String) {
    private var transaction: CBLTransaction? = null

    fun getDetailText(transaction: CBLTransaction): String {
        this.transaction = transaction
        return transaction.description?.takeIf { it.isNotBlank() } ?: accountData
    }

    /** The transaction last described: its icon, title, day and amount. */
    val transactionVO: CBLTransactionVO
        get() {
            val t = transaction ?: throw IllegalStateException("No transaction described yet")
            return CBLTransactionVO(
                R.drawable.cbl_ic_about_payment, R.color.primary,
                t.description?.takeIf { it.isNotBlank() } ?: accountData, R.color.black,
                t.transactionstatus, DateFormatter.format(t.transactiondate, "MMM dd, yyyy", 2),
                "$" + AmountFormatUtil.format(t.transferamount, "###,##0.00"), R.color.black
            )
        }
}
