package handlers

import com.aldania.core.features.p2p.P2PScanCardFragment
import scan.CardScanner

/** The card read on the P2P scan page: kept for the card details page, which then opens. */
class ScanResultHandler(private val fragment: P2PScanCardFragment) : (CardScanner.CardDetails) -> Unit {
    override fun invoke(card: CardScanner.CardDetails) {
        fragment.scannedCard = card
        fragment.onScanCompleted()
    }
}
