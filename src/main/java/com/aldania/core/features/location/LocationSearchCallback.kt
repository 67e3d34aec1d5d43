/*
 * Feeds the location search drop-down from the app's city and zip content provider and turns a
 * picked row into the field's text. runQuery does the lookup, and isZipRow and text serve this
 * class and its subclasses alike.
 */
package com.aldania.core.features.location

import android.app.SearchManager
import android.database.Cursor
import android.net.Uri
import androidx.fragment.app.Fragment
import com.aldania.core.provider.CityZipSuggestionProvider

/** The first locations page's suggestions from the app's zip code list: a picked zip reads as the zip, a city as "City,ST". */
open class LocationSearchCallback(private val fragment: Fragment) : LocationSearchAdapter.Source {
    override fun runQuery(constraint: CharSequence?): Cursor? {
        val context = fragment.context ?: return null
        // Null or blank text gives no cursor, so the provider is never queried for it.
        if (constraint.isNullOrBlank()) return null
        val uri = Uri.parse("content://" + CityZipSuggestionProvider.getAuthority(context) + "/" + CityZipSuggestionProvider.DEFAULT_PATH)
        return context.contentResolver.query(uri, null, null, arrayOf(constraint.toString().trim()), null)
    }

    override fun convertToString(cursor: Cursor): CharSequence =
        if (isZipRow(cursor)) text(cursor, SearchManager.SUGGEST_COLUMN_TEXT_1) else text(cursor, SearchManager.SUGGEST_COLUMN_TEXT_2)

    protected fun isZipRow(cursor: Cursor) = text(cursor, "_id").startsWith("zip:")

    /**
     * A null cell reads as an empty string, while a missing column makes getColumnIndexOrThrow
     * throw.
     */
    protected fun text(cursor: Cursor, column: String): String =
        cursor.getString(cursor.getColumnIndexOrThrow(column)).orEmpty()
}
