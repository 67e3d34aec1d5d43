/*
 * Runs the supplied callback when one was given. With no callback it navigates up from the
 * fragment, or finishes it, using the card replacement exit destination.
 */
package com.renmenia.managecard.presentation.cardreplacement

import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.greendotmobilesdk.ViewIds

internal class CardReplacementFallbackAction(private val callback: (() -> kotlin.Unit?)?, private val fragment: CardReplacementFragment) : () -> kotlin.Unit {
    override fun invoke(): kotlin.Unit {
        if (callback != null) {
            callback()
        } else {
            AndroidUtils.navigateUpOrFinish(fragment, ViewIds.card_replacement_exit_destination, false)
        }
    }
}
