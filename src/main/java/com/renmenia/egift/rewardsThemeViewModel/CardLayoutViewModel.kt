/*
 * Computes card and content sizes once at construction from the screen width and card spacing. It
 * exposes them, along with the rewards background color, as observable fields for binding.
 */
package com.renmenia.egift.rewardsThemeViewModel

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.greendotmobilesdk.DimenIds

class CardLayoutViewModel(private val context: Context) : ViewModel() {

    @JvmField internal val cardGap = context.resources.getDimension(DimenIds.card_spacing).toInt()

    // Card dimensions
    @JvmField val cardWidth = ObservableField<Int>(0)
    @JvmField val cardHeight = ObservableField<Int>(0)

    @JvmField val contentWidth = ObservableField<Int>(0)
    @JvmField val contentHeight = ObservableField<Int>(0)

    @JvmField val backgroundColor = ObservableField<Int>(0)

    init {
        backgroundColor.set(context.getColor(ColorPalette.rewards_background))
        cardWidth.set(computeCardWidth())
        cardHeight.set(computeHeightFor(computeCardWidth()))
        contentWidth.set(computeContentWidth())
        contentHeight.set(computeHeightFor(computeContentWidth()))
    }

    private fun computeCardWidth(): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // With a 1080 px screen and a 24 px gap, card width is (1080 - 72) / 2 = 504, and
        // computeHeightFor gives 318.
        return if (cardGap != 0)
            (screenWidth - (cardGap * 3)) / 2 // 3 gaps: left, right, middle
        else
            200
    }


    private fun computeContentWidth(): Int {
        val screenWidth = context.resources.displayMetrics.widthPixels
        // The same 1080 px screen and 24 px gap give 1080 - 48 = 1032 and a height of 653; with no
        // gap, the width falls back to the screen width less 320.
        return if (cardGap != 0)
            screenWidth - (cardGap * 2) // 2 gaps: left, right
        else
            screenWidth - 320
    }

    fun computeHeightFor(width: Int): Int {
        val ratio = 1.58f
        // The integer conversion truncates, so heights round down.
        return (width / ratio).toInt()
    }
}
