/*
 * Appends, in a fixed order, the base-adapter mapper and the mappers of four other modules to the
 * caller's list, for use by DataBinderMapperImpl.collectDependencies.
 */
package com.renmenia.atmlocations;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;

public final class DataBinderMapperRegistry {
    public static void addMappers(ArrayList<DataBinderMapper> result) {
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.renmenia.commonui.DataBinderMapperImpl());
        result.add(new com.renmenia.core.DataBinderMapperImpl());
        result.add(new com.renmenia.featurecontrol.DataBinderMapperImpl());
        result.add(new com.renmenia.theme.DataBinderMapperImpl());
    }
}
