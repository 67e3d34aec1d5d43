package com.aldania.core.features.location

import android.app.SearchManager
import android.content.Context
import android.widget.FilterQueryProvider
import androidx.cursoradapter.widget.SimpleCursorAdapter

/** The locations search field's drop-down: the zip codes and cities that [source] finds for the typed text. */
class LocationSearchAdapter(context: Context, source: Source) : SimpleCursorAdapter(
    context, android.R.layout.simple_list_item_2, null,
    arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2),
    intArrayOf(android.R.id.text1, android.R.id.text2), 0
) {
    /** Finds the suggestions for a text and gives the text a picked one puts in the field. */
    interface Source : FilterQueryProvider, SimpleCursorAdapter.CursorToStringConverter

    init {
        filterQueryProvider = source
        cursorToStringConverter = source
    }
}
