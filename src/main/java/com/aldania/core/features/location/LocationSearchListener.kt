package com.aldania.core.features.location

import android.app.SearchManager
import android.database.Cursor

/** The locations page's suggestions: a picked zip reads as "zip, City,ST", the form its search splits. */
class LocationSearchListener(fragment: LocationDetailFragmentV2) : LocationSearchCallback(fragment) {
    override fun convertToString(cursor: Cursor): CharSequence =
        if (isZipRow(cursor)) text(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1) + ", " + text(cursor, SearchManager.SUGGEST_COLUMN_TEXT_2)
        else super.convertToString(cursor)
}
