/*
 * Checks the launching intent once in onCreate, sets result code 101 with a result action only for
 * an accepted PDF share, then finishes at once.
 */
package com.renmenia.commonui.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.text.equals
import kotlin.text.endsWith

/**
 * Receives a shared PDF and reports a "savetofile" result action to the caller.
 */
class ShareHandleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.run {
            var result: String? = null
            when (action) {
                Intent.ACTION_SEND -> {
                    // The MIME type must match exactly, case-sensitively, unlike the scheme and
                    // extension checks.
                    val isPdfType = "application/pdf" == type
                    val pdfUri = getParcelableExtra<Uri?>(Intent.EXTRA_STREAM)
                    // String templates turn a null scheme or last segment into "null", which fails
                    // every check, so such URIs are rejected.
                    val isPdfUri = pdfUri?.let { uri ->
                        ("${uri.scheme}".equals(
                            "file", ignoreCase = true
                        ) || "${uri.scheme}".equals(
                            "content", ignoreCase = true
                        )) && "${uri.lastPathSegment}".endsWith(".pdf", ignoreCase = true)
                    } ?: false
                    result = if (isPdfType && isPdfUri) {
                        "savetofile"
                    } else null
                }
            }
            // Without an accepted PDF no result is set, so the caller gets the default canceled
            // result.
            result?.also {
                setResult(101, Intent().apply {
                    putExtra("result_action", result)
                })
            }
            finish()
        }
    }
}
