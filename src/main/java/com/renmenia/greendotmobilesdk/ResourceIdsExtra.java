/*
 * Holds resource id constants for the SDK: one literal int and one drawable id read from the
 * generated R class.
 */
package com.renmenia.greendotmobilesdk;

public final class ResourceIdsExtra {

    /**
     * A literal int rather than an R reference, so its value is set here, not by R.
     */
    public static final int resId = 2131755012;

    /** The financial-health tile's icon. */
    public static final int financial_health_tile_icon = R.drawable.financial_health_tile_icon;
}
