/*
 * Declares a single source of feature-control items, returned as a non-null list.
 */
package com.renmenia.featurecontrol.domain.datasource;

import com.renmenia.featurecontrol.domain.model.FeatureControlItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface FeatureListDataSource {
    /**
     * Get featureList list
     */
    @NotNull
    List<FeatureControlItem> getFeatureList();
}
