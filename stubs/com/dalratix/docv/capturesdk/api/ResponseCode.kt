// Stand-in for the DocV capture SDK's result codes (com.dalratix.docv.capturesdk.api.ResponseCode): the ones its
// callers tell apart.
package com.dalratix.docv.capturesdk.api

enum class ResponseCode(val code: Int) {
    NO_INTERNET(7003),
    CAMERA_PERMISSION_DENIED(7004),
    DOCUMENT_SCAN_CANCEL(7012),
    CONSENT_NOT_GIVEN(7013),
}
