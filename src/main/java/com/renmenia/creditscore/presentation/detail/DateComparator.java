/*
 * Sorts credit score entries by parsing each updated date with one fixed pattern and comparing the
 * resulting times in reverse order.
 */
package com.renmenia.creditscore.presentation.detail;

import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse;
import com.renmenia.core.utils.DateHelper;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders credit scores by updated date, newest first
public final class DateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Both elements are cast to CreditScore, so any other element type throws
        // ClassCastException.
        CreditScoreResponse.CreditScore it = (CreditScoreResponse.CreditScore)second;
        DateHelper dateHelper = DateHelper.INSTANCE;
        String secondDate = it.getUpdatedDate();
        // A missing date is parsed as an empty string rather than passed on as null.
        if (secondDate == null) {
            secondDate = "";
        }

        Long secondTime = dateHelper.getTimeInMillis(secondDate, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        String firstDate = ((CreditScoreResponse.CreditScore)first).getUpdatedDate();
        if (firstDate == null) {
            firstDate = "";
        }

        // The arguments are swapped to sort descending. With first at 1000 ms and second at 2000
        // ms, compareValues(2000, 1000) is positive, so first sorts after second. compareValues
        // ranks null below any value, so an entry whose time comes back null sorts after all dated
        // entries.
        return ComparisonsKt.compareValues(secondTime, dateHelper.getTimeInMillis(firstDate, "yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }
}
