package util

import android.animation.ValueAnimator

/**
 * Whether animations run (the system animator scale is not off).
 */
object AnimationUtils {
    @JvmStatic
    fun canAnimate(): Boolean = ValueAnimator.areAnimatorsEnabled()
}
