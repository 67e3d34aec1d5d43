/*
 * When invoked, submits the fragment's selection only if hasValidSelection is true; otherwise it
 * does nothing.
 */
package com.renmenia.egift.presentation.product.purchase

internal class ResumeAction(private val fragment: EGiftRewardsPurchaseAsGiftFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (hasValidSelection()) submitSelection()
        }
    }
}
