/*
 * Shows a three-dot loading indicator whose circles grow and shrink in turn. Construction reads
 * radii and spacing from XML attributes and resolves the highlight color from an injected
 * ThemeModel. It then builds six animators that an AnimatorSet plays one after another: left,
 * center and right expand, then shrink in the same order. Each animator writes one radius field
 * and recolors that circle's Paint, and onDraw paints the three circles from those fields. A loop
 * listener restarts the set whenever it ends without being cancelled, detaching cancels it and
 * drops the listener, and attaching again re-adds it.
 */
package com.renmenia.commonui.components.customviews

import com.aldania.conversationsdk.view.withAlpha
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.greendotmobilesdk.StyleableRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoadingView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr),
    KoinComponent {

    // maximum circle radius
    private var maxRadius: Int = 28
    /**
     * Radii and spacing are used as raw pixels in onDraw and onMeasure, with no density
     * conversion.
     */
    private var minRadius: Int = 22

    private var leftRadius: Int = minRadius
    private var centerRadius: Int = minRadius
    private var rightRadius: Int = minRadius

    private var animationDuration: Int = 1000

    private var bigColor: Int = getBigColor()
    /**
     * Derived once from the first bigColor value. Neither initFromAttributes nor setBigColor
     * recomputes it, so it changes only through setSmallColor.
     */
    private var smallColor: Int = withAlpha(0.2f, bigColor)

    // distance between the circle centers
    private var spacing = 8 * 10

    private lateinit var mPaint: Paint
    private lateinit var lPaint: Paint
    private lateinit var rPaint: Paint

    private val leftExpandAnimator = ValueAnimator()
    private val leftShrinkAnimator = ValueAnimator()
    private val centerExpandAnimator = ValueAnimator()
    private val centerShrinkAnimator = ValueAnimator()
    private val rightExpandAnimator = ValueAnimator()
    private val rightShrinkAnimator = ValueAnimator()
    private val animatorSet = AnimatorSet()

    /**
     * Cancelling an AnimatorSet calls onAnimationCancel before onAnimationEnd, so the flag blocks
     * the restart. onAnimationStart clears it so a later start loops again. Each restart replays
     * all six steps.
     */
    private val loopListener = object : AnimatorListenerAdapter() {
        private var cancelled = false
        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                animation.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }
    }

    /**
     * Starts from the palette default and replaces it with the theme color when ThemeModel
     * resolves and returns a parseable hex string. Any exception, such as a missing Koin
     * definition or a bad string, keeps the default. Injection goes through the getKoin override
     * below.
     */
    private fun getBigColor(): Int {
        var color = context.getColor(ColorPalette.defaultLoadingColor)
        try {
            val themeModel by inject<ThemeModel>()
            val parsedColor = themeModel.getColorHex()?.let {
                var colorString = it
                // #RRGGBBAA is rearranged into the #AARRGGBB form expected by Color.parseColor
                if (9 == colorString.length && colorString.startsWith("#")) {
                    // For example, "#11223344" becomes "#44112233": the last two digits move to
                    // the front.
                    val rgb = colorString.removePrefix("#").substring(0..5)
                    colorString = "#" + colorString.removePrefix("#").substring(6..7) + rgb
                }
                Color.parseColor(colorString)
            }
            color = parsedColor ?: context.getColor(ColorPalette.defaultLoadingColor)
        } catch (e: Exception) {
        }
        return color
    }

    /**
     * Runs from the init block, which is declared after every property. The animators, animatorSet
     * and loopListener therefore already exist; moving init above them would reach uninitialized
     * fields. maxRadius is capped at 100 and minRadius raised to at least 1.
     */
    private fun initFromAttributes() {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableRes.LoadingView)

        maxRadius = typedArray.getInt(StyleableRes.LoadingView_maxRadius, maxRadius)
        if (maxRadius > 100) {
            maxRadius = 100
        }
        minRadius = typedArray.getInt(StyleableRes.LoadingView_minRadius, minRadius)
        if (minRadius < 1) {
            minRadius = 1
        }

        animationDuration = typedArray.getInt(StyleableRes.LoadingView_animationDuration, animationDuration)

        spacing = typedArray.getInt(StyleableRes.LoadingView_spacing, spacing)

        typedArray.recycle()

        bigColor = getBigColor()

        mPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        // All three circles start faint, matching their starting radius of minRadius.
        mPaint.color = smallColor

        lPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        lPaint.color = smallColor

        rPaint = Paint().apply {
            style = Paint.Style.FILL
        }
        rPaint.color = smallColor

        // Each expand step waits 10 ms, then runs 500 ms. Its update listener copies the animated
        // radius into the field onDraw reads and recolors that circle's paint.
        leftExpandAnimator.setIntValues(minRadius, maxRadius)
        leftExpandAnimator.repeatCount = 0
        leftExpandAnimator.repeatMode = ValueAnimator.REVERSE
        leftExpandAnimator.duration = 500L
        leftExpandAnimator.startDelay = 10
        leftExpandAnimator.addUpdateListener {
            leftRadius = it.animatedValue as Int
            updatePaintColor(leftRadius, lPaint)
        }

        centerExpandAnimator.setIntValues(minRadius, maxRadius)
        centerExpandAnimator.repeatCount = 0
        centerExpandAnimator.repeatMode = ValueAnimator.REVERSE
        centerExpandAnimator.duration = 500L
        centerExpandAnimator.startDelay = 10
        centerExpandAnimator.addUpdateListener {
            centerRadius = it.animatedValue as Int
            updatePaintColor(centerRadius, mPaint)
        }

        rightExpandAnimator.setIntValues(minRadius, maxRadius)
        rightExpandAnimator.repeatCount = 0
        rightExpandAnimator.repeatMode = ValueAnimator.REVERSE
        rightExpandAnimator.duration = 500L
        rightExpandAnimator.startDelay = 10
        rightExpandAnimator.addUpdateListener {
            rightRadius = it.animatedValue as Int
            updatePaintColor(rightRadius, rPaint)
        }

        // Shrink steps take 250 ms with no delay, so one full cycle lasts about 3 × 510 + 3 × 250
        // = 2280 ms.
        leftShrinkAnimator.setIntValues(maxRadius, minRadius)
        leftShrinkAnimator.repeatCount = 0
        leftShrinkAnimator.repeatMode = ValueAnimator.REVERSE
        leftShrinkAnimator.duration = 250L
        leftShrinkAnimator.startDelay = 0
        leftShrinkAnimator.addUpdateListener {
            leftRadius = it.animatedValue as Int
            updatePaintColor(leftRadius, lPaint)
        }

        centerShrinkAnimator.setIntValues(maxRadius, minRadius)
        centerShrinkAnimator.repeatCount = 0
        centerShrinkAnimator.repeatMode = ValueAnimator.REVERSE
        centerShrinkAnimator.duration = 250L
        centerShrinkAnimator.startDelay = 0
        centerShrinkAnimator.addUpdateListener {
            centerRadius = it.animatedValue as Int
            updatePaintColor(centerRadius, mPaint)
        }

        rightShrinkAnimator.setIntValues(maxRadius, minRadius)
        rightShrinkAnimator.repeatCount = 0
        rightShrinkAnimator.repeatMode = ValueAnimator.REVERSE
        rightShrinkAnimator.duration = 250L
        rightShrinkAnimator.startDelay = 0
        rightShrinkAnimator.addUpdateListener {
            rightRadius = it.animatedValue as Int
            updatePaintColor(rightRadius, rPaint)
        }

        animatorSet.playSequentially(
            leftExpandAnimator,
            centerExpandAnimator,
            rightExpandAnimator,
            leftShrinkAnimator,
            centerShrinkAnimator,
            rightShrinkAnimator,
        )

        // The set starts here, before the view is attached. onAttachedToWindow restarts it only
        // after a detach has stripped the listener.
        animatorSet.addListener(loopListener)
        animatorSet.start()
    }

    /**
     * A circle is faint only at or below minRadius. With minRadius 22, a radius of 22 uses
     * smallColor and 23 uses bigColor. Returns the same Paint it was given.
     */
    fun updatePaintColor(radius: Int, paint: Paint): Paint {
        //if the value in animator is small, better to use smallColor, otherwise - bigColor
        paint.color = smallColor.takeIf { radius <= minRadius } ?: bigColor
        return paint
    }

    init {
        initFromAttributes()
    }

    /**
     * Listeners are removed as well as cancelled, so the set is not restarted and the detached
     * view is no longer referenced until it is attached again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty listener list marks an earlier detach. On the first attach the listener added
        // in initFromAttributes is still present, so the running set is not started a second time.
        if (animatorSet.listeners.isNullOrEmpty()) {
            animatorSet.addListener(loopListener)
            animatorSet.start()
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        leftExpandAnimator.cancel()
        leftShrinkAnimator.cancel()
        centerExpandAnimator.cancel()
        centerShrinkAnimator.cancel()
        rightExpandAnimator.cancel()
        rightShrinkAnimator.cancel()
        leftExpandAnimator.removeAllListeners()
        leftShrinkAnimator.removeAllListeners()
        centerExpandAnimator.removeAllListeners()
        centerShrinkAnimator.removeAllListeners()
        rightExpandAnimator.removeAllListeners()
        rightShrinkAnimator.removeAllListeners()
        // Cancelling the set fires loopListener's cancel callback before its end callback, so the
        // sequence does not restart. Removing the listeners then empties the list
        // onAttachedToWindow checks.
        animatorSet.cancel()
        animatorSet.removeAllListeners()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The circles share the vertical midline. With width 400 and spacing 80, their centers are
        // at x 120, 200 and 280.
        val w = width / 2
        val h = height / 2

        canvas.drawCircle((w - spacing).toFloat(), h.toFloat(), leftRadius.toFloat(), lPaint)
        canvas.drawCircle(w.toFloat(), h.toFloat(), centerRadius.toFloat(), mPaint)
        canvas.drawCircle((w + spacing).toFloat(), h.toFloat(), rightRadius.toFloat(), rPaint)

        // Requests another frame after every draw, so the view repaints continuously and picks up
        // the radius fields the animators change.
        invalidate()
    }

    /**
     * Width always takes the spec size. The mode tested comes from heightMeasureSpec: under
     * AT_MOST the height is the largest circle's diameter (56 for maxRadius 28), otherwise the
     * spec height is used.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val wrapWidth = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (wrapWidth == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, (maxRadius * 2))
        } else {
            setMeasuredDimension(widthSize, heightSize)
        }
    }

    /**
     * Uses the same #RRGGBBAA reordering as getBigColor. A string that Color.parseColor rejects is
     * ignored and the old color stays. The new color appears on the next animator update, since
     * only updatePaintColor copies bigColor into the paints.
     */
    fun setBigColor(color: String) {
        try {
            var colorString = color
            // #RRGGBBAA is rearranged into the #AARRGGBB form expected by Color.parseColor
            if (9 == colorString.length && colorString.startsWith("#")) {
                val rgb = colorString.removePrefix("#").substring(0..5)
                colorString = "#" + colorString.removePrefix("#").substring(6..7) + rgb
            }
            bigColor = Color.parseColor(colorString)
        } catch (e: Exception) {
        }
    }

    fun setBigColor(bigColor: Int) {
        this.bigColor = bigColor
    }

    fun getSmallColor(): Int = smallColor

    fun setSmallColor(smallColor: Int) {
        this.smallColor = smallColor
    }

    /**
     * Uses the Koin instance of the hosting Activity when it implements ComponentCallbacks, else
     * the default one. The inject call in getBigColor resolves ThemeModel through this.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
    }
}
