package com.renmenia.atmlocations.presentation.map.model;

import com.renmenia.commonapi.domain.model.location.AtmLocation;

import java.util.List;

/**
 * Plain holder with no defaults: title and locations stay null and index stays 0 until assigned.
 */
public final class LocationSection {
    public String title;
    public int index;
    public List<AtmLocation> locations;
}
