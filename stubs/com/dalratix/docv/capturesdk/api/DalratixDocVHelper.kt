// Stand-in for the DocV capture SDK's entry (com.dalratix.docv.capturesdk.api.DalratixDocVHelper; the vendor's
// capture screens are served by no registry): getIntent opens the stand-in capture page (DocVCaptureActivity), whose
// result getResult hands to the caller's listener, the scanned document's id on success, else the status code.
package com.dalratix.docv.capturesdk.api

import android.content.Context
import android.content.Intent
import com.dalratix.docv.capturesdk.common.utils.ResultListener
import com.dalratix.docv.capturesdk.common.utils.ScanError
import com.dalratix.docv.capturesdk.common.utils.ScannedData

object DalratixDocVHelper {
    const val EXTRA_KEY = "docv_key"
    const val EXTRA_DOC_UUID = "docv_doc_uuid"
    const val EXTRA_STATUS_CODE = "docv_status_code"

    fun getIntent(context: Context, key: String?): Intent =
        Intent(context, DocVCaptureActivity::class.java).putExtra(EXTRA_KEY, key)

    fun getResult(data: Intent, listener: ResultListener) {
        val docUUID = data.getStringExtra(EXTRA_DOC_UUID)
        if (docUUID != null) {
            listener.onSuccess(ScannedData(docUUID))
        } else {
            listener.onError(ScanError(data.getIntExtra(EXTRA_STATUS_CODE, ResponseCode.DOCUMENT_SCAN_CANCEL.code)))
        }
    }
}
