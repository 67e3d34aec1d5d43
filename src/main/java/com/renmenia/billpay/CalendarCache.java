/*
 * Holds process-wide mutable calendar state for bill pay: a map from integer keys to holiday
 * lists, plus the selected year and month.
 */
package com.renmenia.billpay;

import com.renmenia.commonui.components.calendar.Holiday;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class CalendarCache {

    @NotNull
    public static final CalendarCache INSTANCE = new CalendarCache();

    @NotNull
    public static final HashMap<Integer, ArrayList<Holiday>> daysCache = new HashMap<>();

    /**
     * -1 stands for no year or month chosen yet.
     */
    public static int selectedYear = -1;
    public static int selectedMonth = -1;
}
