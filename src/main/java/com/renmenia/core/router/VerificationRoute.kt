/*
 * Routes to verification's continue registration destination, carrying the given cause type
 * alongside.
 */
package com.renmenia.core.router

import androidx.core.os.bundleOf

class VerificationRoute(causeType: String) : BaseRoute(
    "/verification/VerificationActivity",
    bundleOf(
        "navigation_destination" to "destination_continue_registration",
        "IDVCauseType" to causeType,
    )
)
