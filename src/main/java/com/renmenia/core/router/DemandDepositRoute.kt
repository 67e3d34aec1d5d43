/*
 * Routes to the demand deposit details, writing the destination into the caller's bundle.
 */
package com.renmenia.core.router

import android.os.Bundle

class DemandDepositRoute(
    bundle: Bundle,
) : BaseRoute("/demandDeposit/DDAActivity", bundle.apply {
    putString("navigation_destination", "DESTINATION_DETAILS")
})
