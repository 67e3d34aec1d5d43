package com.renmenia.billpay.presentation.billers.details

import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel
import com.renmenia.billpay.presentation.billers.models.BillPaymentTransactionModel.TransactionType
import com.renmenia.commonapi.domain.model.billpay.BillPayPaymentStatus
import com.renmenia.commonapi.domain.model.billpay.BillPayTransactionStatus
import com.renmenia.commonapi.domain.model.billpay.BillPayTransactions
import com.renmenia.commonapi.domain.model.billpay.BillPayment
import com.renmenia.commonapi.domain.model.billpay.BillPaymentListResponse

/**
 * Sections come out in the order recurring, upcoming, history; NONE appears only when all three
 * are empty.
 */
internal class BillPayListMapper(private val viewModel: BillerDetailsViewModel) : (BillPaymentListResponse) -> kotlin.collections.ArrayList<BillPaymentTransactionModel> {
    override fun invoke(response: BillPaymentListResponse): ArrayList<BillPaymentTransactionModel> {
        val list = ArrayList<BillPaymentTransactionModel>()
        // Scheduled payments feed both the recurring and the upcoming section
        val scheduled = response.payments?.filterTo(java.util.ArrayList()) {
            it.status == BillPayPaymentStatus.PAYMENT_SCHEDULED
        }
        scheduled?.takeIf(java.util.ArrayList<BillPayment>::isNotEmpty)?.let {
            // Gets its own copy, so sorting the upcoming list does not reorder the recurring one.
            list.add(BillPaymentTransactionModel(TransactionType.RECURRING, java.util.ArrayList(it)))
        }
        scheduled?.takeIf(java.util.ArrayList<BillPayment>::isNotEmpty)?.let {
            val upcoming = java.util.ArrayList(it)
            // The size check skips sorting when there is only one item.
            if (upcoming.size > 1) upcoming.sortWith(BillPayRankComparator())
            list.add(BillPaymentTransactionModel(TransactionType.UPCOMING, upcoming))
        }
        val completed = response.billPayTransactions?.filterTo(java.util.ArrayList()) {
            it.billPayTransactionStatus == BillPayTransactionStatus.TRANSACTION_COMPLETED
        }
        completed?.takeIf(java.util.ArrayList<BillPayTransactions>::isNotEmpty)?.let {
            val history = java.util.ArrayList(it)
            if (history.size > 1) history.sortWith(BillPayDateComparator())
            list.add(BillPaymentTransactionModel(TransactionType.HISTORY, transactions = history))
        }
        // A NONE entry keeps the result from ever being empty.
        if (list.isEmpty()) {
            list.add(BillPaymentTransactionModel(TransactionType.NONE))
        }
        return list
    }
}
