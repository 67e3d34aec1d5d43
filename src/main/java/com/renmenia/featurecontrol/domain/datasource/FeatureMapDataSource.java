/*
 * Declares a source of feature-control items as a non-null map with String keys, the keyed
 * counterpart of the list source.
 */
package com.renmenia.featurecontrol.domain.datasource;

import com.renmenia.featurecontrol.domain.model.FeatureControlItem;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface FeatureMapDataSource {
    /**
     * Get featureList list in a map
     */
    @NotNull
    Map<String, FeatureControlItem> getFeatureMap();
}
