// Stand-in for the DocV capture SDK's result types (com.dalratix.docv.capturesdk.common.utils): the listener
// DalratixDocVHelper.getResult reports to, the scanned document and the scan error.
package com.dalratix.docv.capturesdk.common.utils

interface ResultListener {
    fun onSuccess(scannedData: ScannedData)
    fun onError(scanError: ScanError)
}

class ScannedData(val docUUID: String?)

class ScanError(val statusCode: Int)
