package zipcode

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.io.File
import java.io.IOException

/**
 * Opens the zip code database (table zip_codes: _id, zip, city, state), the same file the feature
 * SDK's zip code lookup uses. A missing file is copied from the packaged asset when the app holds
 * one, else it starts as an empty table.
 */
class ZipCodeDbHelper(private val context: Context) {

    var database: SQLiteDatabase? = null
        private set

    fun open() {
        if (database?.isOpen == true) return
        val file = context.getDatabasePath(DATABASE_NAME)
        if (!file.exists()) copyAsset(file)
        database = SQLiteDatabase.openOrCreateDatabase(file, null).also {
            it.execSQL(
                "CREATE TABLE IF NOT EXISTS `zip_codes` (`_id` INTEGER, `zip` TEXT, `city` TEXT, `state` TEXT, PRIMARY KEY(`_id`))"
            )
        }
    }

    private fun copyAsset(file: File) {
        file.parentFile?.mkdirs()
        try {
            context.assets.open(ASSET_PATH).use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            // no packaged database: the table is created empty
            file.delete()
        }
    }

    companion object {
        private const val DATABASE_NAME = "zipcodes.jpg"
        private const val ASSET_PATH = "database/zipcodes.jpg"
    }
}
