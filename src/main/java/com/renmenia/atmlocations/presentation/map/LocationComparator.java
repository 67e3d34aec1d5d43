package com.renmenia.atmlocations.presentation.map;

import com.renmenia.commonapi.domain.model.location.AtmLocation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders locations by distance.
public final class LocationComparator<T> implements Comparator {
    /**
     * Raw Comparator: both arguments must be AtmLocation or the cast throws ClassCastException.
     * Kotlin's compareValues orders a null distance before any non-null one.
     */
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((AtmLocation) left).getDistance(), ((AtmLocation) right).getDistance());
    }
}
