/*
 * Backs the domain data-source interface with one mutable HashMap keyed by string.
 */
package com.renmenia.featurecontrol.data;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import com.renmenia.featurecontrol.domain.model.FeatureControlItem;

public final class FeatureMapDataSource implements com.renmenia.featurecontrol.domain.datasource.FeatureMapDataSource {
    @NotNull
    public final HashMap<String, FeatureControlItem> featureMap = new HashMap<>();

    /**
     * Returns the live map itself, so puts and removes by callers change this source's state.
     */
    @Override
    public final Map<String, FeatureControlItem> getFeatureMap() {
        return featureMap;
    }


}
