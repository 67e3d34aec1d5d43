package com.renmenia.core.router

import androidx.core.os.bundleOf

/**
 * Only the cause type is set; no navigation destination is added.
 */
class IdvCauseRoute(causeType: String) : Route2(
    "/verification/VerificationActivity",
    bundleOf(
        "IDVCauseType" to causeType
    )
)
