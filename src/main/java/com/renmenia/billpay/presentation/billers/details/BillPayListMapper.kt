/*
 * Turns a bill-pay list response into the ordered sections of the biller details screen:
 * recurring, then upcoming, then history. Scheduled payments fill both the recurring section, in
 * response order, and the upcoming section, sorted with BillPayRankComparator. Completed
 * transactions fill the history section, sorted with BillPayDateComparator. A section is added
 * only when its filtered list is non-empty.
 */
package com.renmenia.billpay.presentation.billers.details

import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel
import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel.TransactionType
import com.renmenia.commonapi.domain.model.billpay.BillPayPaymentStatus
import com.renmenia.commonapi.domain.model.billpay.BillPayTransactionStatus
import com.renmenia.commonapi.domain.model.billpay.BillPayTransactions
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.BillPaymentListResponse

internal class BillPayListMapper(private val viewModel: BillerDetailsViewModel) : (BillPaymentListResponse) -> kotlin.collections.ArrayList<BillPaymentTransactionModel> {
    override fun invoke(response: BillPaymentListResponse): ArrayList<BillPaymentTransactionModel> {
        val list = ArrayList<BillPaymentTransactionModel>()
        // Scheduled payments feed both the recurring and the upcoming section
        val scheduled = response.payments?.filterTo(java.util.ArrayList<BillPayment>()) {
            it.status == BillPayPaymentStatus.PAYMENT_SCHEDULED
        }
        scheduled?.takeIf { it.isNotEmpty() }?.let {
            // RECURRING gets its own copy, so sorting the UPCOMING list in place below cannot
            // reorder it.
            list.add(BillPaymentTransactionModel(TransactionType.RECURRING, java.util.ArrayList(it)))
        }
        scheduled?.takeIf { it.isNotEmpty() }?.let {
            val upcoming = java.util.ArrayList<BillPayment>(it)
            if (upcoming.size > 1) upcoming.sortWith(BillPayRankComparator<BillPayment>() as Comparator<BillPayment>)
            list.add(BillPaymentTransactionModel(TransactionType.UPCOMING, upcoming))
        }
        val completed = response.billPayTransactions?.filterTo(java.util.ArrayList<BillPayTransactions>()) {
            it.billPayTransactionStatus == BillPayTransactionStatus.TRANSACTION_COMPLETED
        }
        completed?.takeIf { it.isNotEmpty() }?.let {
            val history = java.util.ArrayList<BillPayTransactions>(it)
            if (history.size > 1) history.sortWith(BillPayDateComparator<BillPayTransactions>() as Comparator<BillPayTransactions>)
            list.add(BillPaymentTransactionModel(TransactionType.HISTORY, historiesTransactions = history))
        }
        // For example, when both payments and billPayTransactions are null, or neither holds a
        // matching status, both filters add nothing and the result is a single NONE entry.
        if (list.isEmpty()) {
            list.add(BillPaymentTransactionModel(TransactionType.NONE))
        }
        return list
    }
}
