// Stand-in for the DocV capture SDK's capture screens (a device: the camera and the vendor's document service): a
// plain page that asks for the camera, and on Capture takes the ID (front and back) as one scanned document with a
// new document id, returned to the caller; back returns the cancel code, a refused camera its code.
package com.dalratix.docv.capturesdk.api

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import java.util.UUID

class DocVCaptureActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            finishWith(Intent().putExtra(DalratixDocVHelper.EXTRA_STATUS_CODE, ResponseCode.CAMERA_PERMISSION_DENIED.code))
            return
        }
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(TextView(this).apply { text = "Scan the front and back of your ID" })
        page.addView(Button(this).apply {
            text = "Capture"
            setOnClickListener {
                finishWith(Intent().putExtra(DalratixDocVHelper.EXTRA_DOC_UUID, UUID.randomUUID().toString()))
            }
        })
        setContentView(page)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWith(Intent().putExtra(DalratixDocVHelper.EXTRA_STATUS_CODE, ResponseCode.DOCUMENT_SCAN_CANCEL.code))
    }

    private fun finishWith(data: Intent) {
        setResult(if (data.hasExtra(DalratixDocVHelper.EXTRA_DOC_UUID)) RESULT_OK else RESULT_CANCELED, data)
        finish()
    }
}
