/*
 * Slide-to-confirm control: dragging the thumb changes its left margin, and each move redraws a
 * masked copy of the reveal text up to the thumb, so the text shows behind it. Touch events set
 * touchState and feed a VelocityTracker. On release a Scroller flings the thumb forward, and
 * continueFling steps it one frame at a time. At the end the slide either confirms, when past 80%
 * of the track, or hands off to animateBack, which eases the thumb back to leftStart. leftStart
 * comes from the first dispatchDraw and thumbWidth and rightX from onLayout, so revealAt does
 * nothing before the first layout.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView

import com.bumptech.glide.Glide

import com.aldania.go2bank.R

import theme.ThemeManager
import theme.ThemeProvider

import kotlin.jvm.functions.Function0

import util.BarcodeBitmapUtil

import theme.FontUtils as TypefaceHelper


class Go2BankSlideView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    /**
     * Resting left margin of the thumb, read from its layout params on the first draw; drag, fling
     * and return are all bounded by it.
     */
    private var leftStart = 0
    /**
     * Margin the thumb is parked at on confirm: reveal text width minus thumb width, set in
     * onLayout.
     */
    private var rightX = 0
    var mInitialDraw = false
    /**
     * Reveal text saved when a confirm clears it; animateBack restores it only when non-empty.
     */
    private var savedText = ""
    /**
     * Margin animateBack starts from, set at release, cancel or the end of the fling.
     */
    var mFromX = 0f
    /**
     * Uptime of the last posted frame, used to space the frames of continueFling and animateBack
     * at least frameDelay apart.
     */
    var mLastDrawTime: Long = 0
    /**
     * Uptime at which the return animation began; -1 makes the next animateBack call start timing
     * from now.
     */
    var mStartTime: Long = -1

    /**
     * Thumb width from onLayout; stays -1 until the first layout, and until then revealAt returns
     * at once.
     */
    private var thumbWidth = -1
    /** Left arrow **/
    private var thumbView: View? = null
    /** loading animation **/
    private var loadingImage: ImageView? = null
    private var sliderButton: ImageView? = null
    private var revealText: TextView? = null
    private var defaultText: TextView? = null

    /**
     * Gets true on confirm and false on every animateBack frame; cleared on detach, which also
     * skips the text, icon and loading changes made in its let blocks.
     */
    private var stateListener: SlideStateListener? = null
    /**
     * Invoked when the forward fling ends past 80% of the track, whether or not a state listener
     * is set.
     */
    var confirmListener: Function0<Unit>? = null

    interface SlideStateListener {
        fun onStateChanged(active: Boolean)
    }

    /**
     * Each added child is searched for the thumb, slider button and both texts, so the fields keep
     * the last match found; both texts get the theme's regular font, and the touch listener is set
     * again on each call.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        child.findViewById<View>(R.id.img_thumb_new)?.let {
            thumbView = it
            sliderButton = it.findViewById(R.id.slider_btn)
        }
        child.findViewById<View>(R.id.slide_reveal_text)?.let {
            revealText = it as TextView
            TypefaceHelper.applyFont(it, (ThemeManager.getTheme() as ThemeProvider?)?.themeGlobal?.font?.regularText)
        }
        child.findViewById<View>(R.id.slide_default_text)?.let {
            defaultText = it as TextView
            TypefaceHelper.applyFont(it, (ThemeManager.getTheme() as ThemeProvider?)?.themeGlobal?.font?.regularText)
        }
        setOnTouchListener(touchListener)
    }

    /**
     * Sets the loading image shown while confirming and the listener notified of the confirm state
     */
    fun bindLoadingView(loadingViewSupplier: Function0<out ImageView?>, listener: SlideStateListener?) {
        stateListener = listener
        val view = loadingViewSupplier.invoke()
        loadingImage = view
        if (view != null) {
            context?.let {
                Glide.with(it).load(R.drawable.ic_loading_anim_slide_confirm).into(view)
            }
        }
    }

    private val touchListener = object : OnTouchListener {
        private var layoutParams: LayoutParams? = null
        private var startMargin = 0
        private var downX = 0
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // While the loading animation shows, every event is consumed and the thumb does not
            // move.
            if (loadingImage != null && loadingImage!!.visibility == VISIBLE ) return true
            velocityTracker.addMovement(event)
            layoutParams = thumbView!!.layoutParams as LayoutParams
            when (event.action and MotionEvent.ACTION_MASK) {
                // A new press is ignored while a fling or return runs, so only one animation
                // drives the margin at a time.
                MotionEvent.ACTION_DOWN -> if (touchState != BTN_FLING_BACK && touchState != BTN_FLING_FORWARD) {
                    requestDisallowInterceptTouchEvent(true)
                    downX = event.rawX.toInt()
                    startMargin = layoutParams!!.leftMargin
                    // The drag starts only when the press lies left of the thumb's right edge
                    // (start margin plus thumb width), in this view's coordinates.
                    if (event.x.toInt() < startMargin + thumbView!!.width) {
                        touchState = BTN_TOUCH_DOWN
                        val thumbParent = thumbView?.parent as? View
                        // Furthest margin the thumb may reach: view width minus the thumb width,
                        // this view's and the thumb parent's horizontal paddings, and leftStart.
                        // E.g. width 600, thumb 80, no padding and leftStart 10 give 510.
                        if (thumbParent != null) {
                            maxX = width - thumbView!!.width - paddingLeft - paddingRight - thumbParent.paddingLeft - thumbParent.paddingRight - leftStart
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    requestDisallowInterceptTouchEvent(false)
                    if (touchState == BTN_TOUCH_DOWN) {
                        mFromX = layoutParams!!.leftMargin.toFloat()
                        if (flingEnabled) {
                            velocityTracker.computeCurrentVelocity(1000, maxVelocity)
                            // Velocity is in pixels per second, capped at 1000. The fling's
                            // minimum is the release position, so it can only carry the thumb
                            // right, up to maxX.
                            scroller.fling(mFromX.toInt(), 0, velocityTracker.xVelocity.toInt(), 0, mFromX.toInt(), maxX, 0, 0)
                            touchState = BTN_FLING_FORWARD
                            continueFling()
                            return true
                        } else {
                            mStartTime = -1
                            touchState = BTN_FLING_BACK
                            animateBack()
                        }
                    }
                    velocityTracker.clear()
                }
                // A cancelled drag goes straight into the return animation from where the thumb
                // stands.
                MotionEvent.ACTION_CANCEL -> {
                    requestDisallowInterceptTouchEvent(false)
                    if (touchState == BTN_TOUCH_DOWN) {
                        mFromX = layoutParams!!.leftMargin.toFloat()
                        mStartTime = -1
                        touchState = BTN_FLING_BACK
                        animateBack()
                    }
                    velocityTracker.clear()
                }
                MotionEvent.ACTION_MOVE -> if (touchState == BTN_TOUCH_DOWN) {
                    val position = startMargin + event.rawX.toInt() - downX
                    // The position is the start margin plus the drag delta. The margin moves only while it is
                    // strictly between leftStart and maxX; otherwise it keeps its last value.
                    if (position > leftStart && position < maxX) {
                        layoutParams!!.leftMargin = position
                        "position changed = " + layoutParams!!.leftMargin
                        onPositionChanged(leftStart, IN_BETWEEN, layoutParams!!.leftMargin)
                        revealAt(layoutParams!!.leftMargin)
                    } else if (position >= maxX) {
                        onPositionChanged(LEFT_BOUNDARY, RIGHT_BOUNDARY, layoutParams!!.leftMargin)
                    } else if (position <= leftStart) {
                        onPositionChanged(LEFT_BOUNDARY, LEFT_BOUNDARY, layoutParams!!.leftMargin)
                    }
                }
            }
            return true
        }
    }



    private val velocityTracker = VelocityTracker.obtain()
    private var maxX = 0
    /**
     * touchState values: TOUCH_DOWN while dragging, FLING_FORWARD during the scroller fling,
     * FLING_BACK during the return, NONE at rest.
     */
    val BTN_FLING_FORWARD = 1
    val BTN_FLING_BACK = 2
    val BTN_NONE = 3
    /**
     * Boundary codes passed to onPositionChanged from the move handler.
     */
    val LEFT_BOUNDARY = 0
    val RIGHT_BOUNDARY = 1
    val IN_BETWEEN = 2

    val BTN_TOUCH_DOWN = 0


    // Scroller driving the forward fling of the thumb
    private val scroller = Scroller(context, DecelerateInterpolator(2.5f));
    private var touchState = BTN_NONE
    private val flingEnabled = true;
    private val maxVelocity = 1000F;
    /**
     * Interpolator return a value based on the input between 0 and 1 that is
     * used to translate to an x value
     */
    val mInterpolator: Interpolator
        get() = accelerateInterpolator

    private val frameDelay: Long = 16// no repaints more than every 16 ms


    /**
     * Interpolator acceleration time and value
     */
    private val accelerateInterpolator = AccelerateInterpolator(1.2f)
    /**
     * Steps the forward fling of the button; once it ends, confirms if the button
     * passed 80% of the track, otherwise animates it back
     */
    private fun continueFling() {
        val movingView = thumbView!!
        val lp = movingView.layoutParams as LayoutParams
        // The ratio uses the margin before this step's scroller update. E.g. leftStart 10, maxX
        // 500 and margin 420 give 410 / 500 = 0.82, which confirms.
        val ratio = (lp.leftMargin - leftStart).toFloat() / maxX.toFloat()
        if (scroller.computeScrollOffset()) {
            "forward " + scroller.currX
            lp.leftMargin = scroller.currX
            revealAt(lp.leftMargin)


            // A next frame is posted only when at least frameDelay has passed since the last one.
            if (SystemClock.uptimeMillis() - mLastDrawTime >= frameDelay) {
                mLastDrawTime = SystemClock.uptimeMillis()
                movingView.postDelayed({ continueFling() }, frameDelay)
            }
        } else {
            "forward " + scroller.currX
            // Resets the return timing and start point, so animateBack, if chosen, eases from
            // where the fling stopped.
            mStartTime = -1
            mFromX = scroller.currX.toFloat()
            touchState = BTN_FLING_BACK
            BarcodeBitmapUtil.log("ratio is  " + ratio.toString())
            if (ratio > 0.8) {
                // confirm
                stateListener?.let {
                    savedText = revealText?.text?.toString() ?: ""
                    revealText?.setText("")
                    sliderButton?.setImageResource(R.drawable.ic_check)
                    loadingImage?.visibility = VISIBLE
                    it.onStateChanged(true)
                }
                // The thumb is parked at rightX. With a state listener, the loading image is now
                // visible, which blocks touches until animateBack hides it.
                touchState = BTN_NONE
                lp.leftMargin = rightX
                revealAt(lp.leftMargin)
                // notify the confirmation
                confirmListener?.invoke()
            } else {
                // Cancel
                animateBack()
            }
        }
    }

    private val duration = 500L

    /**
     * Moves the button one frame back towards its left starting position
     */
    protected fun animateBack() {
        // Every frame of the return does this: it restores the saved text, sets the arrow icon,
        // hides the loading view and reports false.
        stateListener?.let {
            if (savedText.length > 0) {
                revealText?.setText(savedText)
            }
            sliderButton?.setImageResource(R.drawable.ic_angle_right_blue)
            loadingImage?.visibility = INVISIBLE
            it.onStateChanged(false)
        }

        val currentTime = SystemClock.uptimeMillis()
        var timeElapsed : Long = -1
        val interpolator = mInterpolator
        // The first frame fixes the start time, and later frames measure elapsed time against it.
        if (mStartTime == -1L) {
            mStartTime = currentTime
        }
        var interpolation = 1f
        if (duration != 0L) {
            timeElapsed = currentTime - mStartTime
            interpolation = timeElapsed.toFloat() / duration.toFloat()
        } else {
            interpolation = if (currentTime < mStartTime) {
                0f
            } else {
                1f
            }
        }
        // Eases from mFromX to leftStart along AccelerateInterpolator(1.2f), i.e. t^2.4. E.g.
        // mFromX 300, leftStart 10 and 250 ms give t = 0.5; 0.5^2.4 ≈ 0.19, so x ≈ 300 − 0.19·290
        // ≈ 245.
        val interpolatedX = mFromX + interpolator.getInterpolation(interpolation) * (leftStart - mFromX)
        val movingView = thumbView!!
        val lp = movingView.layoutParams as LayoutParams
        lp.leftMargin = interpolatedX.toInt()
        // Once 500 ms have passed, t reaches 1 and x falls to or below leftStart. The animation
        // then ends with the thumb snapped exactly to leftStart.
        if (interpolatedX > leftStart) {
            revealAt(lp.leftMargin)

            if (SystemClock.uptimeMillis() - mLastDrawTime >= frameDelay) {
                mLastDrawTime = SystemClock.uptimeMillis()
                movingView.postDelayed({ animateBack() }, frameDelay)
            }
        } else {
            touchState = BTN_NONE
            lp.leftMargin = leftStart
            revealAt(leftStart)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas);
        if (isInEditMode) {
            return;
        }

        // On the first real draw, leftStart is taken from the thumb's margin unless already set,
        // and the reveal image is drawn for the resting position.
        if (!mInitialDraw) {
            if (leftStart == 0) {
                val layoutParams = thumbView!!.layoutParams as LayoutParams
                leftStart = layoutParams.leftMargin
                "first time to assign left position of left arrow : $leftStart"
            }

            revealAt(leftStart)
            mInitialDraw = true
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Later confirm or return frames then skip the text, icon and loading updates.
        stateListener = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (isInEditMode) {
            return
        }
        // These widths are known only after layout; they enable revealAt and fix the confirm
        // position. E.g. reveal text 600 and thumb 80 give rightX 520.
        thumbWidth = thumbView!!.width
        rightX = revealText!!.width - thumbView!!.width
        BarcodeBitmapUtil.log("mRightX: $rightX")
        BarcodeBitmapUtil.log("mBalanceText: " + revealText!!.width)
        BarcodeBitmapUtil.log("mThumb: " + thumbView!!.width)
        BarcodeBitmapUtil.log("this: $width")
    }

    /**
     * Masks the reveal text up to the given position and moves the button there
     */
    private fun revealAt(position: Int) {
        if (thumbWidth < 0) {
            return
        }
        val revealCircle = findViewById<ImageView>(R.id.img_top_new)
        val canvas = Canvas()
        // The reveal text's drawing cache, built on demand, is the source bitmap. setBalanceText
        // disables the cache so that the next call snapshots the new text.
        var bm = revealText!!.drawingCache
        if (bm == null) {
            revealText!!.isDrawingCacheEnabled = true
            revealText!!.buildDrawingCache()
            bm = revealText!!.drawingCache
        }
        val width = bm.width
        val height = bm.height
        val r = thumbWidth
        val mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val maskCanvas = Canvas(mask)
        val path = Path()
        // A negative position draws a triangle starting at it. Otherwise the mask is a rectangle
        // from x 0 to position plus half the thumb width, at full height. E.g. thumb 80 and
        // position 100 show text from 0 to 140.
        if (position < 0) {
            path.moveTo(position.toFloat(), 0f)
            path.lineTo(position.toFloat(), height.toFloat())
            path.lineTo((position + r).toFloat(), 0f)
            path.lineTo(position.toFloat(), 0f)
        } else {
            path.moveTo(0f, 0f)
            path.lineTo(0f, height.toFloat())
            path.lineTo(position.toFloat(), height.toFloat())
            path.lineTo((position + r / 2).toFloat(), height.toFloat())
            path.lineTo((position + r / 2).toFloat(), 0f)
            path.lineTo(position.toFloat(), 0f)
        }
        path.close()
        val myShape = ShapeDrawable(PathShape(path, width.toFloat(), height
            .toFloat()))
        myShape.paint.color = context.resources.getColor(android.R.color.black)
        myShape.paint.style = Paint.Style.FILL
        myShape.setBounds(0, 0, width, height)
        myShape.draw(maskCanvas)
        val reveal = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(reveal)
        val pt = Paint()
        pt.isFilterBitmap = false
        canvas.drawBitmap(bm, 0f, 0f, pt)
        // DST_IN keeps the text pixels only where the mask is opaque, so the reveal bitmap is
        // transparent beyond the mask edge.
        pt.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(mask, 0f, 0f, pt)
        pt.xfermode = null
        revealCircle.setImageBitmap(reveal)
        revealCircle.invalidate()
        "position = " + (position - thumbView!!.left)
        // Moves the thumb's left edge to position at once, without waiting for a layout pass to
        // apply leftMargin.
        thumbView!!.offsetLeftAndRight(position - thumbView!!.left)
    }


    fun setBalanceText(text: String?) {
        revealText!!.text = text
        revealText!!.isDrawingCacheEnabled = false
        // Redraws only after layout has set the thumb width.
        if (thumbWidth > 0) {
            val layoutParams = thumbView!!.layoutParams as LayoutParams
            revealAt(layoutParams.leftMargin)
        }
    }

    fun setDefaultContent(default: String) {
        defaultText?.setText(default)
    }

    fun setRevealContent(reveal: String) {
        revealText?.setText(reveal)
    }

    fun setOnPositionChangeListener(listener: PositionChangeListener?) {
    }

    fun setOnTouchDownEventListener(eventListener: TouchDownListener?) {
    }

    fun setOnTouchUpEventListener(onTouchUpEventListener: TouchUpListener?) {
    }

    /**
     * default dummy implementation do nothing
     */
    private fun onPositionChanged(leftBoundaryPosition: Int, rightBoundaryPosition: Int, currentPosition: Int) {}


    interface PositionChangeListener {}
    interface TouchDownListener {}
    interface TouchUpListener {}
}
