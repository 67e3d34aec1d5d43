/*
 * Exposes the web view client's load-error display as a no-argument callback.
 */
package com.renmenia.cardswap

class CardSwapCloseHandler(
    private val fragment: CardSwapFragment.CardSwapWebViewClient
) : () -> Unit {
    override fun invoke() {
        fragment.showLoadError()
    }
}
