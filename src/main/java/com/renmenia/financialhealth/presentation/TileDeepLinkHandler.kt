package com.renmenia.financialhealth.presentation

import com.renmenia.commonui.deeplink.DeepLinkDestination

class TileDeepLinkHandler(
    private val fragment: FinancialHealthTileFragment
) : (DeepLinkDestination) -> Unit {
    /**
     * Every deep link destination does what a tap on the tile does. The destination itself is
     * not inspected.
     */
    override fun invoke(dest: DeepLinkDestination) {
        fragment.onTileSelected()
    }
}
