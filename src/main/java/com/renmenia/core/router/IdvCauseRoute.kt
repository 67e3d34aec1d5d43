/*
 * Routes to verification carrying only the cause type, with no destination key.
 */
package com.renmenia.core.router

import androidx.core.os.bundleOf

class IdvCauseRoute(causeType: String) : BaseRoute(
    "/verification/VerificationActivity",
    bundleOf(
        "IDVCauseType" to causeType
    )
)
