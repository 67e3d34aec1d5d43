/*
 * Despite its name, orders BillPayment items by payment date, earliest first; compareValues puts
 * null dates before any non-null date.
 */
package com.renmenia.billpay.presentation.billers.details;

import com.renmenia.commonapi.domain.model.billpay.BillPayment;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BillPayRankComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((BillPayment) a).getPaymentDate(), ((BillPayment) b).getPaymentDate());
    }
}
