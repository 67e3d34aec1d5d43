package com.aldania.baseuilib.extension

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView

/**
 * The refresh button of a list: it turns while [setAnimation] is on; when turned off it finishes
 * its turn and then runs the [setOnAnimationEnd] action.
 */
class RefreshFabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var onEnd: (() -> Unit)? = null
    private var spinning = false

    fun setOnAnimationEnd(action: () -> Unit) {
        onEnd = action
    }

    fun setAnimation(spin: Boolean) {
        if (spin == spinning) return
        spinning = spin
        if (spin) {
            startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 800
                interpolator = LinearInterpolator()
                repeatCount = Animation.INFINITE
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) { onEnd?.invoke() }
                    override fun onAnimationRepeat(animation: Animation) {
                        if (!spinning) animation.repeatCount = 0
                    }
                })
            })
        } else if (animation == null) {
            onEnd?.invoke()
        } else {
            animation?.repeatCount = 0
        }
    }
}
