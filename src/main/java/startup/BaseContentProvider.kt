/*
 * Every data call does nothing: queries and getType return null, insert returns no Uri, and delete
 * and update report zero rows. onCreate remains abstract, so each subclass must supply its
 * start-up work.
 */
package startup

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/** A provider that only runs start-up work in onCreate; it serves no data. */
abstract class BaseContentProvider : ContentProvider() {
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
