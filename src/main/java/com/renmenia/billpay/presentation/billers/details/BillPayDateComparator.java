/*
 * Compares two BillPayTransactions by transaction date with the arguments swapped, so later dates
 * sort first; compareValues ranks null below any value, so null dates sort last.
 */
package com.renmenia.billpay.presentation.billers.details;

import com.renmenia.commonapi.domain.model.billpay.BillPayTransactions;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders transactions by date, newest first.
public final class BillPayDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // Both raw arguments are cast, so any element that is not a BillPayTransactions throws
        // ClassCastException.
        return ComparisonsKt.compareValues(((BillPayTransactions) b).getBillPayTransactionDate(), ((BillPayTransactions) a).getBillPayTransactionDate());
    }
}
