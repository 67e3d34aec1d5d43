/*
 * When a card is scanned, it cancels the fragment's auto-scan timer and calls p on the camera
 * provider, skipping either one if it is null, then navigates onward with the card.
 */
package com.renmenia.featurecontrol.presentation.activatecard.scancard

import com.renmenia.featurecontrol.domain.model.Go2BankCard

class ScanCardResultHandler(private val fragment: ScanCardFragment) : (Go2BankCard) -> Unit {
    override fun invoke(card: Go2BankCard) {
        fragment.autoScanTimer?.cancel()
        fragment.cameraProvider?.p()
        fragment.navigateNext(card)
    }
}
