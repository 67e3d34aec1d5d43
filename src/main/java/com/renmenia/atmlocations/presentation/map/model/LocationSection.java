package com.renmenia.atmlocations.presentation.map.model;

import com.renmenia.commonapi.domain.model.location.Location2;

import java.util.List;

/**
 * Plain holder with no defaults: title and locations stay null and index stays 0 until assigned.
 */
public final class LocationSection {
    public String title;
    public int index;
    public List<Location2> locations;
}
