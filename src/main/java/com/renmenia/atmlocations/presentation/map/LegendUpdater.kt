/*
 * As a (String?) -> Unit callback, makes the map legend visible, gives it a circle drawn by the
 * fragment in the palette's legend colour, and sets the given text.
 */
package com.renmenia.atmlocations.presentation.map

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.renmenia.greendotmobilesdk.ColorPalette

class LegendUpdater(private val fragment: AtmLocationsMapFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        fragment.binding.apply {
            legend.root.isVisible = true
            fragment.binding.legend.viewLegendPlsCircle.background = fragment.createCircleDrawable(
                ContextCompat.getColor(legend.viewLegendPlsCircle.context, ColorPalette.legendCircle)
            )
            legend.legendText.text = text
        }
    }
}
