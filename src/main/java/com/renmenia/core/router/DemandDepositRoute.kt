package com.renmenia.core.router

import android.os.Bundle

class DemandDepositRoute(
    bundle: Bundle,
) : Route2("/demandDeposit/DDAActivity", bundle.apply {
    /**
     * Writes into the caller's bundle, overwriting any existing destination.
     */
    putString("navigation_destination", "DESTINATION_DETAILS")
})
