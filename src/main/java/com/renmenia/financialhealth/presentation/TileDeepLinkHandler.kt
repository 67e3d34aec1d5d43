package com.renmenia.financialhealth.presentation

import com.renmenia.commonui.deeplink.DeepLinkDestination

class TileDeepLinkHandler(
    private val fragment: FinancialHealthTileFragment
) : (DeepLinkDestination) -> Unit {
    /**
     * Every deep link destination triggers the same eligibility check. The destination itself is
     * not inspected.
     */
    override fun invoke(dest: DeepLinkDestination) {
        fragment.checkEligibility()
    }
}
