/*
 * Acts as a share target that reports whether the incoming share is a PDF back to whichever
 * activity started it. For an ACTION_SEND intent, it checks both the declared MIME type and the
 * stream URI's scheme and file extension. Only when both checks pass does it set result code 101
 * with a "result_action" extra, and then it finishes in every case.
 */
package com.aldania.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ShareHandleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let { shareIntent ->
            when (shareIntent.action) {
                Intent.ACTION_SEND -> {
                    // The declared MIME type must match exactly, so a share typed as a wildcard
                    // fails even if the stream is a PDF.
                    val isSharePdf: Boolean = shareIntent.type == "application/pdf"
                    val uri = shareIntent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                    uri?.let { streamUri ->
                        val scheme = "${streamUri.scheme}"
                        val fileName = "${streamUri.lastPathSegment}"
                        val isPdfFile =
                            (scheme.equals("file", true) || scheme.equals("content", true)) && fileName.endsWith(
                                ".pdf", true
                            )
                        if (isSharePdf && isPdfFile) {
                            val bundleResult = Intent().apply {
                                putExtra(
                                    "result_action",
                                    "savetofile"
                                )
                            }
                            // When the checks fail, no result is set, so the caller receives the
                            // default cancelled result.
                            setResult(101, bundleResult)
                        }
                    }
                }
            }
            finish()
        }
    }
}
