/*
 * Orders NotificationChannel values by ascending sortOrder, so PUSH (1) comes before MOBILE (2),
 * then EMAIL (3).
 */
package com.renmenia.settings.domain.model;

import java.util.Comparator;

public final class SortOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((NotificationChannel) first).getSortOrder(), ((NotificationChannel) second).getSortOrder());
    }
}
