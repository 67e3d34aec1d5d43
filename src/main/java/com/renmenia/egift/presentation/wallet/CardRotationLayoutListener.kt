/*
 * Layout listener that turns the fragment's root view 90 degrees and gives it the container's
 * height as width and the container's width as height.
 */
package com.renmenia.egift.presentation.wallet

import android.view.ViewTreeObserver

class CardRotationLayoutListener(private val fragment: EGiftRewardsCardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(fragment) {
            if (binding.detailsLayout.width != 0) {
                // The listener stays attached until detailsLayout reports a nonzero width, so
                // earlier zero-width passes run it again.
                binding.detailsLayout.viewTreeObserver.removeOnGlobalLayoutListener(this@CardRotationLayoutListener)
            }

            val cardWidth = container?.width ?: 0
            val cardHeight = container?.height ?: 0
            binding.root.rotation = 90f
            // This shifts the view, which rotates about its centre; for example, a 400 by 800
            // container gives translationX -200 and translationY 200.
            binding.root.translationX = (cardWidth - cardHeight) / 2f
            binding.root.translationY = (cardHeight - cardWidth) / 2f
            val layoutParams = binding.root.layoutParams
            layoutParams.height = cardWidth
            layoutParams.width = cardHeight
            binding.root.requestLayout()
        }
    }
}
