package com.renmenia.commonui.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Base64
import java.io.File

/**
 * Writes downloaded documents (statements, tax forms) to files and copies them into the
 * public Downloads folder.
 */
class DownloadFileHelper(private val context: Context) {

    /** Decodes the Base64 document the server sent and writes it to [fileName] in the app's cache. */
    fun createPdfFile(pdf: String, fileName: String): File {
        val file = File(context.cacheDir, fileName)
        file.writeBytes(Base64.decode(pdf, Base64.DEFAULT))
        return file
    }

    /** The path of the public directory of [type] (e.g. Downloads). */
    fun getPublicDirectory(type: String, context: Context): String =
        (Environment.getExternalStoragePublicDirectory(type) ?: File(context.filesDir, type)).absolutePath

    /** Makes sure [path] exists as a directory to save [fileName] in. */
    fun saveDirectory(fileName: String, path: String): File {
        val dir = File(path)
        if (!dir.exists()) dir.mkdirs()
        return File(dir, fileName)
    }

    /** Copies the file at [source] to [target]. */
    fun saveFilePath(source: String, target: String) {
        File(source).copyTo(File(target), overwrite = true)
    }

    /** The name and path of a saved file's Uri, as DownloadManager registers it; null when it is no file. */
    fun getDownloadInfo(uri: Uri): Pair<String, String>? {
        val path = uri.path ?: return null
        val file = File(path)
        return if (file.exists()) Pair(file.name, file.absolutePath) else null
    }

    /** Copies the file at [path] into the public Downloads folder under [fileName]. */
    fun copyIntoDownloadFolder(fileName: String, path: String): File {
        val target = saveDirectory(fileName, getPublicDirectory(Environment.DIRECTORY_DOWNLOADS, context))
        File(path).copyTo(target, overwrite = true)
        return target
    }
}
