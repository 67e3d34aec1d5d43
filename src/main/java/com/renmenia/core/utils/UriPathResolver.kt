/*
 * Turns a document, content or file Uri into a filesystem path string, and reads files as Base64.
 * getPathFromUri picks a route from the Uri's authority and scheme and uses getExternalStoragePath
 * or getDataColumn, which reads the provider's DATA column. When every route gives null, it copies
 * the stream into a temp file in the cache directory and returns that file's path.
 */
package com.renmenia.core.utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

// resolve a file path for the uri; when none is known, the content is copied into a cache file
fun getPathFromUri(
    context: Context, uri: Uri, tempFileSuffix: String?
): String? {
    var filePath: String? = null
    // The document check comes first, so a document Uri never reaches the generic content branch.
    // A document Uri with an unlisted authority leaves filePath null and falls through to the
    // copy.
    when {
        // DocumentProvider
        DocumentsContract.isDocumentUri(context, uri) -> when (uri.authority) {
            // ExternalStorageProvider
            "com.android.externalstorage.documents" -> filePath = getExternalStoragePath(uri)
            // DownloadsProvider
            "com.android.providers.downloads.documents" -> {
                val id = DocumentsContract.getDocumentId(uri)
                // An empty id, or one that toLong rejects, gives null here and leads to the copy
                // fallback.
                filePath = if (!TextUtils.isEmpty(id)) {
                    try {
                        val contentUri: Uri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), id.toLong()
                        )
                        getDataColumn(context, contentUri, null, null)
                    } catch (e: NumberFormatException) {
                        null
                    }
                } else null
            }
            // MediaProvider
            "com.android.providers.media.documents" -> {
                val id = DocumentsContract.getDocumentId(uri)
                // An id such as "image:42" splits into ["image", "42"]. The first part picks the
                // collection and "42" becomes the _id argument, while an unknown type leaves
                // contentUri null.
                val split = id.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                filePath = getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
            }
        }
        // MediaStore (and general)
        "content".equals(uri.scheme, ignoreCase = true) -> {
            filePath = if ("com.google.android.apps.photos.content" == uri.authority) {
                uri.lastPathSegment
            } else {
                getDataColumn(context, uri, null, null)
            }
        }
        // File
        "file".equals(uri.scheme, ignoreCase = true) -> {
            filePath = uri.path
        }
    }

    if (filePath != null) {
        return filePath
    }

    // An IOException is swallowed and null is returned. If openInputStream gives null, an empty
    // temp file is still created but filePath stays null.
    try {
        context.contentResolver.openInputStream(uri).use { `is` ->
            val pdfFile = File.createTempFile(
                "cachedFile", tempFileSuffix, context.cacheDir
            )
            FileOutputStream(pdfFile).use { output ->
                if (`is` != null) {
                    val buffer = ByteArray(4 * 1024)
                    // or other buffer size
                    var read = 0
                    while (`is`.read(buffer).also { read = it } != -1) {
                        output.write(buffer, 0, read)
                    }
                    output.flush()
                    filePath = pdfFile.path
                }
            }
        }
    } catch (e: IOException) {
    }

    return filePath
}

// get data path from uri
fun getDataColumn(
    context: Context,
    uri: Uri?,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    var cursor: Cursor? = null

    val column = MediaStore.Files.FileColumns.DATA
    val projection = arrayOf(column)
    try {
        // A null uri yields a null cursor, so the method returns null without querying.
        cursor = uri?.let {
            context.contentResolver.query(
                it,
                projection, selection, selectionArgs, null
            )
        }
        if (cursor != null && cursor.moveToFirst()) {
            val column_index = cursor.getColumnIndex(column)
            if (column_index != -1) {
                return cursor.getString(column_index)
            }
        }
    } catch (ignored: Exception) {
    } finally {
        // Runs even when the try block returns, so the cursor is closed on every path.
        cursor?.close()
    }

    return null
}

// Get path for external storage
fun getExternalStoragePath(uri: Uri): String? {
    val docId = DocumentsContract.getDocumentId(uri)
    // For example "primary:Download/a.pdf" becomes the external storage directory plus
    // "/Download/a.pdf". Any other volume gives null.
    val split = docId.split(":".toRegex()).toTypedArray()
    val type = split[0]

    // This is for checking Main Memory
    return if ("primary".equals(type, ignoreCase = true)) {
        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
    } else null
}

fun readInternalFileBase64(fileName: String?, context: Context?): String? {
    // A null or empty name, or a null context, yields null; use closes the file stream after
    // reading.
    return if (fileName.isNullOrEmpty())
        null
    else context?.openFileInput(fileName)?.use { readStreamToBase64(it) }
}

fun readStreamToBase64(stream: InputStream?): String? {
    if (stream == null) return null

    val outputStream = ByteArrayOutputStream()
    // All bytes are collected in memory before encoding, so memory use grows with the file size.
    val chunk = ByteArray(75000)
    var bytesRead = stream.read(chunk)
    while (bytesRead != -1) {
        outputStream.write(chunk, 0, bytesRead)
        bytesRead = stream.read(chunk)
    }

    val byteArray = outputStream.toByteArray()

    outputStream.flush()
    outputStream.close()

    // base64 encoding data
    val base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP)
    return base64.trim()
}
