/*
 * Gives content providers a base in which every data method fails. delete, getType, insert, query
 * and update are final and throw, so a subclass cannot override them. The subclass is left to
 * implement onCreate from ContentProvider.
 */
package com.renmenia.theme

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Abstract because ContentProvider.onCreate still has to come from a subclass.
 */
abstract class UnimplementedContentProvider : ContentProvider() {
    /**
     * Any resolver request that reaches these methods ends in this exception rather than returning
     * a result.
     */
    final override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw Exception("unimplemented")
    }

    final override fun getType(uri: Uri): String {
        throw Exception("unimplemented")
    }

    final override fun insert(uri: Uri, values: ContentValues?): Uri {
        throw Exception("unimplemented")
    }

    final override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        throw Exception("unimplemented")
    }

    final override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw Exception("unimplemented")
    }
}
