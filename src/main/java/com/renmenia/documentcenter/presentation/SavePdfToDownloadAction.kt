/*
 * Places a PDF from filePath into the device's public downloads and, when storage write permission
 * is granted, registers it as a completed download. The name comes from the fragment, and tax
 * statements get a formatted title instead. On Android 9 and lower the file goes through
 * DownloadFileHelper into the public Downloads directory. Newer versions insert a MediaStore row
 * and stream the bytes into it. Any exception along the way is logged and shows the fragment's
 * generic error dialog.
 */
package com.renmenia.documentcenter.presentation

import android.Manifest
import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.renmenia.commonui.utils.DownloadFileHelper
import java.io.File

internal class SavePdfToDownloadAction(
    private val fragment: StatementViewerFragment,
    private val fileHelper: DownloadFileHelper,
    private val context: Context,
    private val filePath: String,
) {
    fun invoke() {
        // The default name joins the fragment's fileName and pdfExtension with nothing between
        // them.
        var filename = fragment.fileName + fragment.pdfExtension
        if (fragment.statement?.statementType == "StatementTypeTAX") {
            filename = StatementViewerFragment.formatTitle(fragment.statement)
        }
        // Only the newer-version MediaStore branch reads these values; the older branch uses
        // filename alone.
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
        }

        try {
            // Up to Android 9 the file is copied into the public Downloads folder directly,
            // later versions go through MediaStore.
            val uri = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                val downloadsDir = fileHelper.getPublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS,
                    context,
                )

                val file = File(downloadsDir)

                fileHelper.saveDirectory(filename, file.absolutePath)

                val absoluteFile = "${file.absolutePath}/$filename"

                fileHelper.saveFilePath(filePath, absoluteFile)

                Uri.fromFile(File(absoluteFile))
            } else {
                // If insert or openOutputStream returns null, the !! throws, and the catch below
                // turns that into the error dialog.
                context.contentResolver
                    .insert(MediaStore.Files.getContentUri("external"), values)!!
                    .also { uri ->
                        val outputStream = context.contentResolver.openOutputStream(uri)
                        outputStream!!.use { out ->
                            File(filePath).inputStream().use { it.copyTo(out) }
                        }
                    }
            }

            // Without WRITE_EXTERNAL_STORAGE the PDF stays saved but isn't added to the system
            // download list.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val downloadInfo = fileHelper.getDownloadInfo(uri)
                // The pair supplies the title as first and the path as second. A null result skips
                // registration, and the length is read from the source file at filePath.
                if (downloadInfo != null) {
                    (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).addCompletedDownload(
                        downloadInfo.first,
                        "estatments",
                        true,
                        "application/pdf",
                        downloadInfo.second,
                        File(filePath).length(),
                        true,
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            fragment.showGenericErrorDialog(null)
        }
    }
}
