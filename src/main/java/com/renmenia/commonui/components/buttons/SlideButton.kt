/*
 * A slide-to-confirm control that moves a thumb inside a RelativeLayout by changing its
 * leftMargin, and shows the reveal text only up to the thumb through a masked bitmap.
 * touchListener moves the thumb while it is dragged. On release, a Scroller fling drives
 * advanceScroll, which either snaps the thumb to endMargin and sets confirmed or hands over to
 * animateBack, which eases it back to minMargin. Both animations reschedule themselves with
 * postDelayed on the thumb. onLayout has to run before updateRevealClip does anything, and the
 * first dispatchDraw settles minMargin and draws the first clip.
 */
package com.renmenia.commonui.components.buttons

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renmenia.commonui.components.customviews.LoadingView
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.databinding.RelativeTextBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SlideButton : FrameLayout, KoinComponent {

    interface TouchDownListener {
        fun onTouchDown()
    }

    interface TouchUpListener {
        fun onTouchUp()
    }

    interface PositionChangeListener {
        fun onPositionChanged()
    }

    /**
     * minMargin is the thumb's resting leftMargin and is read from layout on the first draw if
     * still 0; endMargin is the confirmed leftMargin, set in onLayout; slideRange is recomputed on
     * each accepted touch down.
     */
    var minMargin: Int = 0
    var endMargin: Int = 0
    var slideRange: Int = 0
    var loadingEnabled: Boolean = false

    private var confirmListener: (() -> Unit)? = null
    private var positionListener: PositionChangeListener? = null
    private var touchDownListener: TouchDownListener? = null
    private var touchUpListener: TouchUpListener? = null

    var confirmed: Boolean = false
    private var scroller: Scroller? = null

    private var defaultTextView: GDTextView? = null
    private var revealTextView: GDTextView? = null
    private var thumbView: View? = null
    private var thumbIcon: ImageView? = null
    private var loadingView: LoadingView? = null

    private val thumbDrawable: Drawable
    private val confirmedDrawable: Drawable

    /**
     * 0 means dragging, and stateConfirmed (3) is both the starting and the resting value. A new
     * drag can begin only from 3, because down events are ignored in stateIdle and stateFling.
     */
    private var touchState: Int = 3
    private val stateIdle = 2
    private val stateFling = 1
    private val stateConfirmed = 3
    private val animateReason = 2
    private val snapReason = 1
    private val flingEnabled = true

    /**
     * A single tracker shared by every gesture; its velocity feeds the fling on release.
     */
    private val velocityTracker = VelocityTracker.obtain()
    /**
     * Caps the velocity in pixels per second, because computeCurrentVelocity is called with units
     * of 1000.
     */
    private val maxVelocity = 1000f
    private val animDuration = 500L
    private val frameDelay = 16L
    /**
     * -1 tells animateBack to take the current time as its start on the next call.
     */
    private var animStartTime = -1L
    private var animStartX = 0f
    private val interpolator = AccelerateInterpolator(1.2f)
    /**
     * -1 until onLayout measures the thumb; updateRevealClip returns early while it is negative.
     */
    private var thumbWidth = -1
    /**
     * Time the last animation frame was posted; frames are rescheduled only if at least frameDelay
     * has passed since then.
     */
    private var lastFrameTime: Long = 0
    /**
     * Holds the reveal text that is cleared while loading is shown, so animateBack can put it
     * back.
     */
    private var savedRevealText = ""

    /**
     * downX and startMargin keep the drag origin across events, so each move is measured from the
     * original down and not from the previous move.
     */
    private val touchListener: OnTouchListener = object : OnTouchListener {
        var downX: Int = 0
        var startMargin: Int = 0
        var lp: android.widget.RelativeLayout.LayoutParams? = null

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // While the loading view is visible, every event is consumed and the thumb cannot
            // move.
            if (loadingView?.visibility == View.VISIBLE) return true

            velocityTracker.addMovement(event)
            lp = thumbView!!.layoutParams as android.widget.RelativeLayout.LayoutParams
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    if (touchState == stateIdle || touchState == stateFling)
                        return true

                    requestDisallowInterceptTouchEvent(true)
                    downX = event.getRawX().toInt()
                    startMargin = lp!!.leftMargin

                    // A drag starts only if the touch is left of the thumb's right edge. For
                    // example, with startMargin 8 and a 60 px thumb, x must be under 68.
                    if (event.getX().toInt() < (startMargin + thumbView!!.width)) {
                        touchState = 0
                        val parent = thumbView?.parent
                        val parentView = if (parent is View) parent else null
                        if (parentView != null) {
                            // Example: width 400, thumb 60, own padding 0, parent padding 8 + 8,
                            // minMargin 8 gives 400 − 60 − 16 − 8 = 316.
                            slideRange = width - thumbView!!.getWidth() - getPaddingLeft() -
                                getPaddingRight() - parentView.paddingLeft -
                                parentView.getPaddingRight() - minMargin
                        }
                        touchDownListener?.onTouchDown()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    requestDisallowInterceptTouchEvent(false)
                    touchUpListener?.onTouchUp()

                    // Release only acts if a drag was started on the down.
                    if (touchState == 0) {
                        animStartX = lp!!.leftMargin.toFloat()
                        if (flingEnabled) {
                            velocityTracker
                                .computeCurrentVelocity(1000, maxVelocity)
                            // The minimum x is the current margin, so the fling can only carry the
                            // thumb right, up to slideRange. A leftward velocity leaves it in
                            // place and advanceScroll then decides from the current position.
                            scroller!!.fling(
                                animStartX.toInt(), 0,
                                velocityTracker.xVelocity.toInt(), 0,
                                animStartX.toInt(), slideRange,
                                0, 0
                            )
                            touchState = stateFling
                            advanceScroll()
                            return true
                        }

                        animStartTime = -1
                        touchState = stateIdle
                        animateBack()
                    }
                    velocityTracker.clear()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (touchState != 0) return true

                    // Raw screen x is used, so moving the thumb does not shift the reference
                    // point.
                    val dx = event.getRawX().toInt() - downX

                    // Inside the range the margin follows the finger. Past either end only a
                    // notification is sent and the margin keeps its last value. With slideRange
                    // 316, a dx of 320 leaves the thumb where it was.
                    if (dx >= minMargin + 1 && dx < slideRange) {
                        lp!!.leftMargin = startMargin + dx
                        notifyPositionChanged(lp!!.leftMargin - minMargin, animateReason)
                        updateRevealClip(lp!!.leftMargin)
                    } else if (dx >= slideRange) {
                        notifyPositionChanged(slideRange, snapReason)
                    } else if (dx <= minMargin) {
                        notifyPositionChanged(0, 0)
                    }
                }
            }
            return true
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The binding is inflated straight into this FrameLayout, so the ids looked up below
        // resolve against its children.
        val binding = RelativeTextBinding.inflate(LayoutInflater.from(context), this)

        binding.setModel(theme)
        scroller = Scroller(context, DecelerateInterpolator(2.5f))
        defaultTextView = findViewById<GDTextView>(ViewIds.slide_default_text)
        revealTextView = findViewById<GDTextView>(ViewIds.slide_reveal_text)
        thumbView = findViewById(ViewIds.slide_thumb)
        thumbIcon = findViewById(ViewIds.slide_thumb_icon)
        loadingView = findViewById(ViewIds.slide_loading)

        // When a theme value cannot be converted, colors fall back to -1, which as an ARGB int is
        // opaque white, and the corner radius falls back to -1F.
        val stroke = ThemeUtils.toColorInt(theme.strokeColor()) ?: -1
        val corner = ThemeUtils.toPixelSize(context, theme.cornerRadius()) ?: -1F
        val solid = ThemeUtils.toColorInt(theme.fillColor()) ?: -1
        // Styles a layered drawable in place. It tints the icon layer with the stroke color, gives
        // the background layer the theme corners and fill, and adds a 3 dp stroke. It casts the
        // background layer to GradientDrawable, so both resources need a layer with that id of
        // that type.
        val drawableModifier: (LayerDrawable) -> Drawable = { drawable ->
            val securedDrawable = drawable.findDrawableByLayerId(ViewIds.icon_layer)
            securedDrawable?.let { DrawableCompat.setTint(it, stroke) }

            (drawable.findDrawableByLayerId(ViewIds.background_layer) as GradientDrawable).apply {
                cornerRadii = floatArrayOf(
                    corner, corner, corner, corner,
                    corner, corner, corner, corner
                )
                setColor(solid)
            }
            (drawable.findDrawableByLayerId(ViewIds.background_layer) as GradientDrawable).setStroke(
                context.resources.displayMetrics.density.let { 3f * it }.toInt(),
                stroke
            )

            drawable
        }
        // The resting and confirmed thumb drawables get the same styling; only their resource
        // differs.
        thumbDrawable = ContextCompat.getDrawable(
            context,
            ResourceIds.slide_thumb_default
        )!!.let { drawableModifier(it as LayerDrawable) }
        confirmedDrawable = ContextCompat.getDrawable(
            context,
            ResourceIds.slide_thumb_confirmed
        )!!.let { drawableModifier(it as LayerDrawable) }

        thumbIcon?.setImageDrawable(thumbDrawable)
        loadingView?.setBigColor(solid)

        setOnTouchListener(touchListener)
    }

    /**
     * Koin definitions are resolved from the hosting activity when it implements
     * ComponentCallbacks, otherwise from the default container; the injected theme comes from
     * here.
     */
    override fun getKoin(): Koin {
        val activity = findActivity() as? ComponentCallbacks
        return activity?.getKoin() ?: super.getKoin()
    }

    fun setConfirmListener(listener: (() -> Unit)?) {
        confirmListener = listener
    }

    private fun setOnPositionChangeListener(listener: PositionChangeListener?) {
        positionListener = listener
    }

    private fun setOnTouchDownEventListener(listener: TouchDownListener?) {
        touchDownListener = listener
    }

    private fun setOnTouchUpEventListener(listener: TouchUpListener?) {
        touchUpListener = listener
    }

    fun setDefaultContent(default: String) {
        defaultTextView?.text = default
    }

    fun setRevealContent(reveal: String) {
        revealTextView?.text = reveal
    }

    /**
     * Disabling the drawing cache drops the old text bitmap, so the updateRevealClip call rebuilds
     * it from the new text.
     */
    private fun setBalanceText(text: String) {
        revealTextView!!.setText(text)
        revealTextView!!.isDrawingCacheEnabled = false
        if (thumbWidth > 0)
            updateRevealClip(
                (thumbView!!.getLayoutParams() as RelativeLayout.LayoutParams).leftMargin
            )
    }

    /**
     * One fling frame. progress is measured before this frame's step and is used only once the
     * scroller finishes. Example: minMargin 8, slideRange 316, final margin 270 gives 262 / 316 ≈
     * 0.83, which is above 0.8, so the thumb confirms.
     */
    fun advanceScroll() {
        val lp = (thumbView!!.layoutParams as RelativeLayout.LayoutParams)
        val progress = (lp.leftMargin - minMargin).toFloat() / slideRange
        val anchor = scroller!!
        if (anchor.computeScrollOffset()) {
            lp.leftMargin = anchor.currX
            notifyPositionChanged(lp.leftMargin - minMargin, animateReason)
            updateRevealClip(lp.leftMargin)
            if ((SystemClock.uptimeMillis() - lastFrameTime) >= frameDelay) {
                lastFrameTime = SystemClock.uptimeMillis()
                thumbView!!.postDelayed({ advanceScroll() }, frameDelay)
            }
        } else {
            animStartTime = -1
            animStartX = anchor.currX.toFloat()
            touchState = stateIdle
            if (progress > 0.8) {
                // With loading enabled, the reveal text is stored and cleared and the spinner
                // replaces it until animateBack restores it.
                if (loadingEnabled) {
                    savedRevealText = revealTextView?.text?.toString() ?: ""
                    revealTextView?.text = ""
                    loadingView?.visibility = View.VISIBLE
                }
                thumbIcon?.setImageDrawable(confirmedDrawable)
                val confirmedLp = (thumbView!!.getLayoutParams() as android.widget.RelativeLayout.LayoutParams)
                // touchState stays stateIdle after confirming, so later drags are ignored until
                // animateBack brings the thumb home and sets stateConfirmed.
                touchState = stateIdle
                // Snaps to the end position measured in onLayout, whatever point the fling stopped
                // at.
                confirmedLp.leftMargin = endMargin
                notifyPositionChanged(0, snapReason)
                updateRevealClip(confirmedLp.leftMargin)
                confirmed = true
                confirmListener?.invoke()
            } else {
                animateBack()
            }

            // The fling stopped exactly at the end of the range.
            if (animStartX == slideRange.toFloat()) {
                notifyPositionChanged(slideRange, snapReason)
            }
        }
    }

    /**
     * One frame of the return animation. It interpolates from animStartX to minMargin over
     * animDuration with an accelerating curve. Example: start 200, minMargin 8, 250 ms elapsed
     * gives 0.5, which becomes about 0.19 on the curve, so x ≈ 200 − 192 × 0.19 ≈ 163.
     */
    fun animateBack() {
        if (loadingEnabled) {
            if (savedRevealText.isNotEmpty()) {
                revealTextView?.text = savedRevealText
            }
            loadingView?.visibility = View.GONE
        }
        thumbIcon?.setImageDrawable(thumbDrawable)
        val now = SystemClock.uptimeMillis()
        var percent: Float

        // advanceScroll resets this to -1 when the fling ends, so timing restarts from the first
        // back-animation frame.
        if (animStartTime == -1L) {
            animStartTime = now
        }
        percent = if (animDuration != 0L) {
            (now - animStartTime).toFloat() / animDuration
        } else {
            if (now < animStartTime) 0f else 1f
        }
        // After animDuration, percent goes above 1 and x ends up below minMargin, which the else
        // branch below clamps.
        percent = interpolator.getInterpolation(percent)

        val x = (animStartX + ((minMargin.toFloat() - animStartX) * percent))
        val lp = thumbView!!.layoutParams as android.widget.RelativeLayout.LayoutParams
        lp.leftMargin = x.toInt()
        if (x > minMargin.toFloat()) {
            notifyPositionChanged(lp.leftMargin - minMargin, animateReason)
            updateRevealClip(lp.leftMargin)
            if ((SystemClock.uptimeMillis() - lastFrameTime) >= frameDelay) {
                lastFrameTime = SystemClock.uptimeMillis()
                thumbView!!.postDelayed({ animateBack() }, frameDelay)
            }
        } else {
            // The thumb is home, so a new drag may start.
            touchState = stateConfirmed
            lp.leftMargin = minMargin
            notifyPositionChanged(0, 0)
            updateRevealClip(lp.leftMargin)
        }
    }

    /**
     * Copies the reveal text view's drawing cache and masks it so only the part from 0 to arrowX
     * plus half a thumb width stays visible. It shows the result in the reveal image, then shifts
     * the thumb's left edge to arrowX right away, without waiting for a relayout.
     */
    fun updateRevealClip(arrowX: Int) {
        if (thumbWidth < 0) return

        val imageView = findViewById<ImageView>(ViewIds.slide_reveal_image)

        val canvas2 = Canvas()
        // Get the initial bitmap of the view
        var bitmapWithText = revealTextView!!.drawingCache
        // The cache is built on demand, including after setBalanceText has disabled it.
        if (bitmapWithText == null) {
            revealTextView!!.isDrawingCacheEnabled = true
            revealTextView!!.buildDrawingCache()
            bitmapWithText = revealTextView!!.drawingCache
        }
        val bitmapWidth = bitmapWithText!!.getWidth()
        val bitmapHeight = bitmapWithText.getHeight()

        // Create a bitmap with mask to associate to the view
        val arrowWidth = thumbWidth
        val triangleWidth = arrowWidth / 2 // Width of the base triangle

        val mask = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(mask)

        val triangle = Path()

        // A negative position draws a triangle that starts at arrowX. Otherwise the path is a
        // rectangle from 0 to arrowX + triangleWidth at full height; with a 60 px thumb and arrowX
        // 100, columns 0 to 130 stay visible.
        if (arrowX < 0) {
            triangle.moveTo(arrowX.toFloat(), 0f)
            triangle.lineTo(arrowX.toFloat(), bitmapHeight.toFloat())
            triangle.lineTo((arrowX + arrowWidth).toFloat(), 0f)
            triangle.lineTo(arrowX.toFloat(), 0f)
        } else {
            triangle.moveTo(0f, 0f)
            triangle.lineTo(0f, bitmapHeight.toFloat())
            triangle.lineTo(arrowX.toFloat(), bitmapHeight.toFloat())
            triangle.lineTo(
                (arrowX + triangleWidth).toFloat(),
                bitmapHeight.toFloat()
            )
            triangle.lineTo((arrowX + triangleWidth).toFloat(), 0f)
            triangle.lineTo(arrowX.toFloat(), 0f)
        }
        triangle.close()

        // The shape's standard size equals the bitmap size, so the path is drawn without scaling.
        val trianglePaint = ShapeDrawable(PathShape(triangle, bitmapWidth.toFloat(), bitmapHeight.toFloat()))
        trianglePaint.paint.setColor(
            context.resources.getColor(android.R.color.black)
        ) // Mask color does not matter but alpha matters
        trianglePaint.paint.style = Paint.Style.FILL
        trianglePaint.setBounds(0, 0, bitmapWidth, bitmapHeight)
        trianglePaint.draw(canvas1)

        // Draw the bitmap with the mask on it
        val resultBitmap = Bitmap.createBitmap(
            bitmapWithText.getWidth(),
            bitmapWithText.getHeight(),
            Bitmap.Config.ARGB_8888
        )

        canvas2.setBitmap(resultBitmap)

        val paint = Paint()
        paint.isFilterBitmap = false
        canvas2.drawBitmap(bitmapWithText, 0f, 0f, paint)
        // DST_IN keeps the text pixels only where the mask has alpha; everything outside the
        // filled path becomes transparent.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))

        canvas2.drawBitmap(mask, 0f, 0f, paint)
        paint.setXfermode(null)

        imageView.setImageBitmap(resultBitmap)
        imageView.invalidate()
        thumbView!!.offsetLeftAndRight(arrowX - thumbView!!.left)
    }

    /**
     * offset and reason do not reach the listener; it only hears that the position changed.
     */
    fun notifyPositionChanged(offset: Int, reason: Int) {
        positionListener?.onPositionChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the confirm listener on detach means the view no longer holds a reference to
        // the caller's callback.
        confirmListener = null
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (isInEditMode) {
            return
        }
        // This runs once, on the first draw after layout, when thumbWidth is known and
        // updateRevealClip can render.
        if (!offsetInitialized) {
            if (minMargin == 0) {
                minMargin =
                    (thumbView!!.layoutParams as android.widget.RelativeLayout.LayoutParams).leftMargin
            }
            updateRevealClip(minMargin)
            offsetInitialized = true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isInEditMode) {
            return
        }
        // These are refreshed on every layout, so the clip width and the confirmed position follow
        // size changes.
        thumbWidth = thumbView!!.width
        endMargin = revealTextView!!.width - thumbView!!.width
    }

    /**
     * A lazy Koin injection; it is first read in the constructor through the getKoin override.
     */
    private val theme: ThemeModel by inject()

    /**
     * Set by the first dispatchDraw so the minMargin lookup and the first clip happen only once.
     */
    private var offsetInitialized: Boolean = false
}
