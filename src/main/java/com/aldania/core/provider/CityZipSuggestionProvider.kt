/*
 * Read-only content provider that serves zip-code and city search suggestions from a zip-code
 * SQLite database. onCreate builds the UriMatcher from a package-based authority, and getType
 * answers only for matched suggestion URIs. query opens the database helper lazily, treats the
 * first selection argument as the typed text and returns the matches as one MergeCursor. The text
 * is matched twice: once as a zip prefix, and once as a city prefix that may be followed by a
 * comma and a state prefix. Each lookup that succeeds adds its cursor to the merge, while insert,
 * update and delete change nothing.
 */
package com.aldania.core.provider

import android.app.SearchManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MergeCursor
import android.database.sqlite.SQLiteException
import android.net.Uri
import androidx.annotation.Keep
import zipcode.ZipCodeDbHelper

@Keep
class CityZipSuggestionProvider : ContentProvider() {

    private var mZipCodeDbHelper: ZipCodeDbHelper? = null
    private var sURIMatcher: UriMatcher? = null

    /**
     * Three URIs map to the same SEARCH_SUGGEST code: the default path, the search path plus
     * SearchManager's suggestion query segment, and that path followed by any one extra segment.
     */
    private fun buildUriMatcher(): UriMatcher {
        val authority = getAuthority(context)
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        matcher.addURI(authority, DEFAULT_PATH, SEARCH_SUGGEST)
        matcher.addURI(authority, OPTION_PATH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH_SUGGEST)
        matcher.addURI(authority, OPTION_PATH + "/" + SearchManager.SUGGEST_URI_PATH_QUERY + "/*", SEARCH_SUGGEST)
        return matcher
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String {
        // This relies on onCreate having set the matcher, and any URI that does not match throws.
        val match = sURIMatcher!!.match(uri)

        return when (match) {
            SEARCH_SUGGEST -> SearchManager.SUGGEST_MIME_TYPE
            else -> throw IllegalArgumentException("Unknown URL $uri")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        sURIMatcher = buildUriMatcher()
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Only selectionArgs[0] is read, so an empty array throws when it is indexed.
        if (selectionArgs == null) {
            throw java.lang.IllegalArgumentException("selectionArgs must be provided for the Uri: $uri")
        }
        checkDbOpen()
        // If no lookup yields a cursor, an empty MergeCursor is returned instead of null.
        val merges = ArrayList<Cursor>()
        val search = searchZipOrCity(selectionArgs[0])
        if (search != null) {
            merges.add(search)
        }
        return MergeCursor(merges.toTypedArray())
    }

    private fun searchZipOrCity(searchString: String): Cursor? {
        val dbHelper = mZipCodeDbHelper!!
        val results = ArrayList<Cursor>()
        dbHelper.open()

        // With empty text both lookups are skipped and the method returns null.
        if (searchString.length > 0) {
            var cursor: Cursor?
            val args = searchString + "%"
            try {
                // The trailing % makes this a prefix match, so "902" matches every zip starting
                // with 902. Each row's _id is prefixed with 'zip:', and its intent data carries
                // the zip as JSON.
                cursor = dbHelper.database!!.rawQuery(
                        "select  ('zip:' || _id ) as _id,  zip as suggest_text_1, (city || ',' || state) as suggest_text_2, '2131232146' as suggest_icon_1, ('{\"Zip\":\"' || zip || '\"}' ) as suggest_intent_data  from zip_codes where zip like ? ",
                        arrayOf(args)
                )
                if (cursor != null) {
                    results.add(cursor)
                }
            } catch (e: SQLiteException) {
                // a failed zip lookup only leaves the zip suggestions out
            }
        }

        if (searchString.length > 0) {
            // Splits on a comma plus any spaces, so "Austin, Texas" gives the city prefix
            // "Austin%" and the state prefix "Te%", since the state part is cut to at most two
            // characters.
            val words = searchString.split(",\\s*".toRegex())
            // Kotlin's split keeps trailing empty parts, so without this step "Austin," would
            // yield an empty state and add a state filter; with it, only the city is used.
            val newWords = words.dropLastWhile { it.isEmpty() }.toTypedArray()
            val argsCity = if (newWords.size != 0) newWords[0] + "%" else null
            val argsState = if (newWords.size > 1) newWords[1].substring(0, Math.min(2, newWords[1].length)) + "%" else null
            val queryArgs: Array<String>
            val sql: String
            // The argument array must match the number and order of ? marks, which is one without
            // a state and two with one.
            if (argsState == null) {
                queryArgs = arrayOf(argsCity ?: "")
                // Every city row shares the _id 'city:0', so distinct folds rows with the same
                // city and state into a single suggestion.
                sql = "select distinct 'city:0' as _id,  city as suggest_text_1, (city || ',' || state) as suggest_text_2, '2131232146' as suggest_icon_1, ('{\"State\":\"' || state || '\",\"City\":\"' || city || '\"}') as suggest_intent_data  from zip_codes where city like ?"
            } else {
                queryArgs = arrayOf(argsCity ?: "", argsState)
                sql = "select distinct 'city:0' as _id,  city as suggest_text_1, (city || ',' || state) as suggest_text_2, '2131232146' as suggest_icon_1, ('{\"State\":\"' || state || '\",\"City\":\"' || city || '\"}') as suggest_intent_data  from zip_codes where city like ? and state like ?"
            }
            var cursor: Cursor?
            try {
                cursor = dbHelper.database!!.rawQuery(sql, queryArgs)
                if (cursor != null) {
                    results.add(cursor)
                }
            } catch (e: SQLiteException) {
                // a failed city lookup only leaves the city suggestions out
            }
        }

        val cursors = arrayOfNulls<Cursor>(results.size)
        // With no cursors the result is null, which query treats as no results.
        val allCursors = if (results.size != 0) MergeCursor(results.toArray(cursors)) else null

        return allCursors
    }

    private fun checkDbOpen() {
        if (mZipCodeDbHelper == null) {
            // Created on the first query and then kept for the provider's lifetime.
            mZipCodeDbHelper = ZipCodeDbHelper(getContext()!!)
            mZipCodeDbHelper!!.open()
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    companion object {
        private const val AUTHORITY = ".provider.CityZipSuggestionProvider"

        private const val SEARCH_SUGGEST = 1
        /**
         * Cached by the first getAuthority call, after which the context passed to later calls is
         * ignored.
         */
        private var PACKAGE_AUTHORITY: String? = null

        const val OPTION_PATH = "search"
        const val DEFAULT_PATH = "placeSearch"

        @JvmField
        var CONTENT_URI: Uri? = null

        fun getAuthority(context: Context?): String {
            if (PACKAGE_AUTHORITY == null) {
                PACKAGE_AUTHORITY = context!!.packageName + AUTHORITY
            }
            return PACKAGE_AUTHORITY!!
        }
    }
}
