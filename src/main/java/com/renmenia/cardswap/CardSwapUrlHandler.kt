/*
 * Applies a card swap URL to the fragment. It records the URL as expectedUrl, then loads it into
 * the web view. An empty URL instead hides progress and shows an error modal whose button pops
 * back or finishes.
 */
package com.renmenia.cardswap

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.R

class CardSwapUrlHandler(
    private val fragment: CardSwapFragment
) : (String) -> Unit {
    override fun invoke(url: String) {
        // Set before loading and even when empty, so expectedUrl always mirrors the latest URL
        // received.
        fragment.expectedUrl = url
        if (url.isEmpty()) handleEmpty(fragment) else fragment.binding.webView.loadUrl(url)
    }

    fun handleEmpty(fragment: CardSwapFragment) {
        fragment.hideProgress()
        fragment.handleError {
            fragment.activity?.showModalResult(
                ModalStyle.ERROR,
                title = fragment.getString(R.string.card_swap_error_title),
                message = fragment.getString(R.string.card_swap_error_message),
                buttonText = fragment.getString(R.string.card_swap_error_button)
            ) {
                AndroidUtils.popBackStackOrFinish(fragment)
            }
        }
    }
}
