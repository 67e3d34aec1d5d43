/*
 * Turns a dismissal into the web view client's load-error display, as a callback.
 */
package com.renmenia.cardswap

class CardSwapDismissHandler(
    private val fragment: CardSwapFragment.CardSwapWebViewClient
) : () -> Unit {
    override fun invoke() {
        fragment.showLoadError()
    }
}
