/*
 * Casts both arguments to Egift and compares purchase dates via Kotlin's compareValues.
 */
package com.renmenia.egift.presentation.wallet;

import com.renmenia.commonapi.domain.model.rewards.Egift;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders gifts by purchase date, newest first
public final class EgiftPurchaseDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Swapped arguments reverse the order, so null dates, ranked lowest, sort last.
        return ComparisonsKt.compareValues(((Egift) second).getPurchasedate(), ((Egift) first).getPurchasedate());
    }
}
