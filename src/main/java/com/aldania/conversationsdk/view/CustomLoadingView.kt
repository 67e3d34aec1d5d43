/*
 * Draws three filled circles side by side and animates their radii as a repeating loading
 * indicator. Each circle grows from the minimum to the maximum radius in turn, left to right, then
 * each shrinks back in the same order; one AnimatorSet plays the six animators in sequence, and a
 * LoopListener restarts it when it ends. Update listeners write the current radius into a field
 * and recolour that circle's paint, and onDraw reads those fields. Setup order matters: the init
 * block sets the colours, reads XML attributes, then configure builds the paints and starts the
 * animation.
 */
package com.aldania.conversationsdk.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate

/**
 * The named attributes parameter is kept so readStyleAttributes can resolve styled values after
 * construction.
 */
class CustomLoadingView @JvmOverloads constructor(context: Context, private val attributes: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attributes, defStyleAttr) {
    private var maxRadius = 28
    private var minRadius = 22
    private var leftRadius = 12
    private var middleRadius = 12
    private var rightRadius = 12
    private var duration = 1000
    /**
     * Colour for a circle bigger than minRadius; smallColor is the same colour at 20% alpha.
     */
    private var bigColor = 0
    var smallColor = 0
    private var spacing = 80

    private val leftExpand: ValueAnimator = ValueAnimator()
    private val leftShrink: ValueAnimator = ValueAnimator()
    private val middleExpand: ValueAnimator = ValueAnimator()
    private val middleShrink: ValueAnimator = ValueAnimator()
    private val rightExpand: ValueAnimator = ValueAnimator()
    private val rightShrink: ValueAnimator = ValueAnimator()

    private val animatorSet = AnimatorSet()

    private lateinit var middlePaint: Paint
    private lateinit var leftPaint: Paint
    private lateinit var rightPaint: Paint

    /**
     * Starts from the SDK's primary colour resource, then takes the primary colour from the
     * current theme LiveData if one is set; any exception keeps the resource colour.
     */
    private fun getBigColor(): Int {
        var result = ContextCompat.getColor(context, R.color.conversation_primary)
        try {
            val theme = ConversationSDKProviderDelegate.getThemeLiveData().value
            result = if (theme != null) {
                theme.getColor(theme.getColors().getPrimary())
            } else {
                ContextCompat.getColor(context, R.color.conversation_primary)
            }
        } catch (_: Exception) {
        }
        return result
    }

    /**
     * smallColor is derived here because configure only recomputes it when a colorRes resolves to
     * a colour.
     */
    init {
        bigColor = getBigColor()
        smallColor = withAlpha(0.2f, bigColor)
        readStyleAttributes()
    }

    /**
     * Each call re-arms all six animators from the current radii, so removeAllUpdateListeners
     * keeps repeated calls (from configure and onAttachedToWindow) from stacking duplicate
     * listeners. One pass with the defaults takes 3 × (500 + 10) + 3 × 250 = 2280 ms.
     */
    fun startAnimation() {
        leftExpand.setIntValues(minRadius, maxRadius)
        leftExpand.repeatCount = 0
        leftExpand.repeatMode = ValueAnimator.REVERSE
        leftExpand.duration = 500
        leftExpand.startDelay = 10
        leftExpand.removeAllUpdateListeners()
        leftExpand.addUpdateListener { animation ->
            leftRadius = animation.animatedValue as Int
            applyPaintColor(leftRadius, leftPaint)
        }

        middleExpand.setIntValues(minRadius, maxRadius)
        middleExpand.repeatCount = 0
        middleExpand.repeatMode = ValueAnimator.REVERSE
        middleExpand.duration = 500
        middleExpand.startDelay = 10
        middleExpand.removeAllUpdateListeners()
        middleExpand.addUpdateListener { animation ->
            middleRadius = animation.animatedValue as Int
            applyPaintColor(middleRadius, middlePaint)
        }

        rightExpand.setIntValues(minRadius, maxRadius)
        rightExpand.repeatCount = 0
        rightExpand.repeatMode = ValueAnimator.REVERSE
        rightExpand.duration = 500
        rightExpand.startDelay = 10
        rightExpand.removeAllUpdateListeners()
        rightExpand.addUpdateListener { animation ->
            rightRadius = animation.animatedValue as Int
            applyPaintColor(rightRadius, rightPaint)
        }

        leftShrink.setIntValues(maxRadius, minRadius)
        leftShrink.repeatCount = 0
        leftShrink.repeatMode = ValueAnimator.REVERSE
        leftShrink.duration = 250
        leftShrink.startDelay = 0
        leftShrink.removeAllUpdateListeners()
        leftShrink.addUpdateListener { animation ->
            leftRadius = animation.animatedValue as Int
            applyPaintColor(leftRadius, leftPaint)
        }

        middleShrink.setIntValues(maxRadius, minRadius)
        middleShrink.repeatCount = 0
        middleShrink.repeatMode = ValueAnimator.REVERSE
        middleShrink.duration = 250
        middleShrink.startDelay = 0
        middleShrink.removeAllUpdateListeners()
        middleShrink.addUpdateListener { animation ->
            middleRadius = animation.animatedValue as Int
            applyPaintColor(middleRadius, middlePaint)
        }

        rightShrink.setIntValues(maxRadius, minRadius)
        rightShrink.repeatCount = 0
        rightShrink.repeatMode = ValueAnimator.REVERSE
        rightShrink.duration = 250
        rightShrink.startDelay = 0
        rightShrink.removeAllUpdateListeners()
        rightShrink.addUpdateListener { animation ->
            rightRadius = animation.animatedValue as Int
            applyPaintColor(rightRadius, rightPaint)
        }

        // The set runs its six children one after another; LoopListener replays the whole set,
        // giving an endless wave.
        animatorSet.playSequentially(leftExpand, middleExpand, rightExpand, leftShrink, middleShrink, rightShrink)
        // Clears any earlier LoopListener so only one can restart the set.
        animatorSet.removeAllListeners()
        animatorSet.addListener(LoopListener())
        animatorSet.start()
    }

    // Restarts the sequence when it ends, unless it was cancelled or stopped globally
    class LoopListener : AnimatorListenerAdapter() {
        /**
         * Per-listener flag, set on cancel, so the end callback that follows a cancel does not
         * restart the set.
         */
        private var cancelled = false

        /**
         * Restarts only when neither this listener nor the shared companion flag marks the loop as
         * stopped.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (!CustomLoadingView.cancelled && !cancelled) {
                animation.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        /**
         * A fresh start clears the flag so later natural ends loop again.
         */
        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }
    }

    companion object {
        /**
         * Shared by every instance; setting it true stops each loop at its next end.
         */
        var cancelled: Boolean = false
    }

    /**
     * With minRadius 22, a radius of 22 gets smallColor and 23 or more gets bigColor, so a circle
     * is highlighted only while it is above the minimum.
     */
    fun applyPaintColor(radius: Int, paint: Paint): Paint {
        paint.color = if (radius > minRadius) bigColor else smallColor
        return paint
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // configure already starts the set during construction, so this restarts only if it
        // stopped, for example after a detach.
        if (!animatorSet.isStarted) {
            startAnimation()
        }
    }

    /**
     * Cancels every animator, then drops listeners so the LoopListener cannot restart the set
     * after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        leftExpand.cancel()
        leftShrink.cancel()
        middleExpand.cancel()
        middleShrink.cancel()
        rightExpand.cancel()
        rightShrink.cancel()

        leftExpand.removeAllListeners()
        leftShrink.removeAllListeners()
        middleExpand.removeAllListeners()
        middleShrink.removeAllListeners()
        rightExpand.removeAllListeners()
        rightShrink.removeAllListeners()
        animatorSet.cancel()
        animatorSet.removeAllListeners()
    }

    /**
     * Circles share the vertical centre and sit at centre minus spacing, centre, and centre plus
     * spacing; with width 400 and spacing 80 the x positions are 120, 200 and 280.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val px1 = width / 2
        val py1 = height / 2

        canvas?.run {
            drawCircle((px1 - spacing).toFloat(), py1.toFloat(), leftRadius.toFloat(), leftPaint)
            drawCircle(px1.toFloat(), py1.toFloat(), middleRadius.toFloat(), middlePaint)
            drawCircle((px1 + spacing).toFloat(), py1.toFloat(), rightRadius.toFloat(), rightPaint)
        }

        // Requests another frame after every draw, so the view keeps redrawing with the latest
        // radii.
        invalidate()
    }

    /**
     * Width always follows the parent's size; under AT_MOST the height is the largest diameter, 56
     * for maxRadius 28.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        if (heightSpecMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSpecSize, maxRadius * 2)
        } else {
            setMeasuredDimension(widthSpecSize, heightSpecSize)
        }
    }

    private fun readStyleAttributes() {
        val attributes = context.obtainStyledAttributes(attributes, R.styleable.ConversationLoadingView)
        // maxRadius is capped at 100 and minRadius is raised to at least 1 before they reach
        // configure.
        maxRadius = attributes.getInt(R.styleable.ConversationLoadingView_loadingViewMaxRadius, maxRadius)

        if (maxRadius > 100) {
            maxRadius = 100
        }

        minRadius = attributes.getInt(R.styleable.ConversationLoadingView_loadingViewMinRadius, minRadius)

        if (minRadius < 1) {
            minRadius = 1
        }

        // spacing is read from the loadingViewInternal attribute.
        duration = attributes.getInt(R.styleable.ConversationLoadingView_loadingViewDuration, duration)
        spacing = attributes.getInt(R.styleable.ConversationLoadingView_loadingViewInternal, spacing)

        attributes.recycle()
        configure(maxRadius, minRadius)
    }

    /**
     * A null argument leaves that setting unchanged; rd sets all three current radii at once, and
     * internalValue sets spacing.
     */
    fun configure(maxRadius: Int?, minRadius: Int?, colorRes: Any? = null, rd: Int? = null, internalValue: Int? = null) {
        maxRadius?.run { this@CustomLoadingView.maxRadius = maxRadius }
        minRadius?.run { this@CustomLoadingView.minRadius = minRadius }
        rd?.run {
            leftRadius = rd
            middleRadius = rd
            rightRadius = rd
        }
        internalValue?.run { this@CustomLoadingView.spacing = internalValue }
        // Recomputes bigColor from the theme on every call; a colorRes that resolves through the
        // theme overrides it and also resets smallColor.
        bigColor = getBigColor()
        colorRes?.run {
            val color = ConversationSDKProviderDelegate.getThemeLiveData().value?.getColor(colorRes)
            if (color != null) {
                bigColor = color
                smallColor = withAlpha(0.2f, bigColor)
            }
        }
        // All three circles start in smallColor; the paints must exist before startAnimation,
        // since its update listeners write to them.
        middlePaint = Paint().apply { style = Paint.Style.FILL }.apply { this.color = this@CustomLoadingView.smallColor }
        leftPaint = Paint().apply { style = Paint.Style.FILL }.apply { color = this@CustomLoadingView.smallColor }
        rightPaint = Paint().apply { style = Paint.Style.FILL }.apply { color = this@CustomLoadingView.smallColor }

        startAnimation()
    }
}
