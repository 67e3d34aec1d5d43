/*
 * Builds and immediately starts a vertical card flip on one view. For the first 500 ms it rotates
 * about the X axis to edge-on while narrowing to 94% width. Start delays hold back the second 500
 * ms, which rotates it in from the opposite edge and restores full width.
 */
package com.renmenia.egift.customView.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object CardFlipAnimator {
    fun createFlipAnimation(view: View, direction: Int): AnimatorSet {
        // Any direction other than 1 or -1 counts as 1. With 1 the view turns out to -90 degrees
        // and back in from 90; with -1 the signs swap.
        var effectiveDirection = direction
        if (effectiveDirection != 1 && effectiveDirection != -1)
            effectiveDirection = 1

        // A large camera distance, scaled by density, keeps the rotation from looking stretched
        // near 90 degrees.
        view.cameraDistance =
            16000 * view.resources.displayMetrics.density
        val duration = 500

        val setFlipOut = AnimatorSet()
        val oaFlipOutX = ObjectAnimator()
        oaFlipOutX.duration = duration.toLong()
        oaFlipOutX.propertyName = "rotationX"
        oaFlipOutX.setFloatValues(0f, 90f * -effectiveDirection)

        val oaFlipInY = ObjectAnimator()
        oaFlipInY.duration = duration.toLong()
        oaFlipInY.propertyName = "rotationX"
        oaFlipInY.setFloatValues(90f * effectiveDirection, 0f)
        oaFlipInY.startDelay = duration.toLong()

        val oaFlipOutScale = ObjectAnimator()
        oaFlipOutScale.duration = duration.toLong()
        oaFlipOutScale.propertyName = "scaleX"
        oaFlipOutScale.setFloatValues(1f, 0.94f)

        val oaFlipInScale = ObjectAnimator()
        oaFlipInScale.duration = duration.toLong()
        oaFlipInScale.propertyName = "scaleX"
        oaFlipInScale.setFloatValues(0.94f, 1f)
        oaFlipInScale.startDelay = duration.toLong()

        setFlipOut.setTarget(view)
        oaFlipOutX.setTarget(view)
        oaFlipInY.setTarget(view)
        oaFlipOutScale.setTarget(view)
        oaFlipInScale.setTarget(view)

        setFlipOut.playTogether(
            oaFlipOutX,
            oaFlipInY,
            oaFlipOutScale,
            oaFlipInScale
        )
        // The returned set is already running, so the caller should only observe or cancel it.
        setFlipOut.start()

        return setFlipOut
    }
}
