package model

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore

/**
 * One album row of the device's images cursor (see data.CursorLoaderFactory).
 */
class CursorRowMapper private constructor(val bucketId: String?, private val bucketName: String?) {

    /** The album's name; images outside any album are listed as "All images". */
    fun getDisplayName(context: Context): String = bucketName?.takeIf { it.isNotEmpty() } ?: "All images"

    companion object {
        @JvmStatic
        fun fromCursor(cursor: Cursor): CursorRowMapper {
            val id = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
            val name = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            return CursorRowMapper(
                if (id >= 0) cursor.getString(id) else null,
                if (name >= 0) cursor.getString(name) else null
            )
        }
    }
}
