/*
 * Draws a horizontal track with one dot per label and lets the user drag a tooltip along it to
 * pick a label value. Tick positions live in thumbPositions as x,y pairs and are rebuilt from
 * trackWidth. The tooltip views come from onFinishInflate. The ViewDragHelper made on attach moves
 * labelHolder, updates the text and listener from its position, and settles it on the chosen tick
 * on release, with computeScroll driving that settle.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.aldania.go2bank.R
import baseuibindings.LayoutNumericSliderBinding
import baseuibindings.LayoutSliderTooltipBinding
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import styleable.StyleableAttrs
import theme.ThemeManager
import theme.ThemeProvider

class GDNumericSlider : LinearLayout {
    val binding: LayoutNumericSliderBinding

    /**
     * Read from the float attribute at index 1 and truncated, so 2.7 becomes 2; calculatePositions
     * returns no ticks when it is 0 or less.
     */
    private var stepCount: Int = 1

    private var tickColorStateList: ColorStateList? = null
    private var trackColorStateList: ColorStateList? = null
    /**
     * Starts as the single label 0, so until setLabels runs there is one tick at the track center
     * and dragging is never captured.
     */
    private val labels: ArrayList<Int> = arrayListOf(0)
    /**
     * Label index last sent to the listener; it is -1 at first, so the first pick is always
     * reported.
     */
    private var lastSelectedIndex: Int
    private var trackWidth = 0f
    private var thumbPositions: FloatArray = floatArrayOf()

    private val trackPaint: Paint?
    private val tickPaint: Paint?
    var trackHeight: Int = 0
        set(value) {
            // Writes the new height into both stroke widths, so the track line and the
            // round-capped tick dots share one thickness.
            if (field != value) {
                field = value
                trackPaint?.strokeWidth = trackHeight.toFloat()
                tickPaint?.strokeWidth = trackHeight.toFloat()
                postInvalidate()
            }
        }

    /**
     * Assigned only in onFinishInflate; setLabels, the size, draw and drag callbacks all read
     * them, so that call must come first.
     */
    private lateinit var labelHolder: FrameLayout
    private lateinit var labelView: TextView
    private lateinit var triangleView: ImageView

    private var viewDragHelper: ViewDragHelper? = null

    private var onSelectChangeListener: OnSelectChangeListener? = null

    interface OnSelectChangeListener {
        fun onSelected(amount: Int?)
    }

    fun setOnSelectChangeListener(listener: OnSelectChangeListener) {
        onSelectChangeListener = listener
    }

    fun setLabels(labels: List<Int>) {
        if (this.labels.size != labels.size || this.labels != labels) {
            this.labels.clear()
            this.labels.addAll(labels)
            // Needs a non-empty list, since the tooltip is reset to the first label with a dollar
            // prefix.
            labelView.text = "$${labels[0]}"

            invalidate()
        }
    }

    /**
     * Puts the track half the triangle's height above labelHolder's bottom edge, moved down by
     * paddingTop.
     */
    private fun calculateTrackY() = (labelHolder.height - triangleView.height / 2f) + paddingTop

    private fun calculatePositions(): FloatArray {
        if (stepCount <= 0) {
            return floatArrayOf()
        }

        // With 3 labels, trackWidth 200 and offset 30, the x values are 30, 130 and 230, because i
        // / 2 is integer division on the array index.
        val n = labels.size
        val arr = FloatArray(n * 2) { 0f }
        val offset = labelView.width / 2f + paddingStart

        if (n > 1) {
            val delta = trackWidth / (n - 1)
            for (i in arr.indices step 2) {
                arr[i] = i / 2 * delta + offset
                arr[i + 1] = calculateTrackY()
            }
        }
        else {
            arr[0] = offset + trackWidth / 2
            arr[1] = calculateTrackY()
        }
        return arr
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_numeric_slider, this, true
        )

        trackPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        tickPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.GDNumericSlider, defStyle, 0
        ).apply {
            try {
                stepCount = getFloat(1, 1f).toInt()
                getColorStateList(3)
                getColorStateList(2)

                tickColorStateList = getColorStateList(4)
                trackColorStateList = getColorStateList(5)
                // Set after both paints exist, so the setter's stroke widths reach them; 12 pixels
                // when the attribute is missing.
                trackHeight = getDimensionPixelSize(6, 12)
            } finally {
                recycle()
            }
        }

        lastSelectedIndex = -1
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // Each paint takes the color for the current state, or the list's default color when no
        // state matches.
        trackColorStateList?.let { colorStateList ->
            trackPaint?.color = colorStateList.getColorForState(
                drawableState, colorStateList.defaultColor
            )
        }

        tickColorStateList?.let { colorStateList ->
            tickPaint?.color = colorStateList.getColorForState(
                drawableState, colorStateList.defaultColor
            )
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // The track starts half a label width past paddingStart, and its end mirrors that from the
        // right edge while also subtracting paddingEnd.
        val start = labelView.width / 2f + paddingStart
        val startY = calculateTrackY()
        val end = width - start - paddingEnd
        trackWidth = end - start

        "paddingTop: ${paddingTop}, paddingEnd: ${paddingEnd}".ii()

        trackPaint?.let {
            canvas?.drawLine(start, startY, end, startY, it)
        }

        thumbPositions = calculatePositions()
        tickPaint?.let {
            canvas?.drawPoints(thumbPositions, it)
        }

        super.dispatchDraw(canvas)

        // move labelHolder to the first tick
        if (thumbPositions.isNotEmpty()) with((thumbPositions[0] - labelView.width / 2f - paddingStart + 0.5f).toInt()) {
            // With several labels the first tick x equals the start offset, so the left edge comes
            // to 0.5 and truncates to 0; with one label it is half the track width.
            val top = labelHolder.top
            val right = this + labelHolder.measuredWidth
            labelHolder.layout(this, top, right, labelHolder.bottom)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        trackWidth = w - labelView.width / 2f - paddingStart - paddingEnd
        thumbPositions = calculatePositions()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return when (ev.actionMasked) {
            // On release or cancel the helper's gesture is dropped and the event is not
            // intercepted.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                viewDragHelper?.cancel()
                false
            }
            else -> viewDragHelper?.shouldInterceptTouchEvent(ev) ?: super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper?.processTouchEvent(event)
        // Always claims the event, so the later events of the gesture keep arriving here.
        return true
    }

    override fun computeScroll() {
        if (viewDragHelper?.continueSettling(true) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Locals captured by the callback: selectedIndex links the position updates to the
        // release, and isDragging pauses updates in state 2 and resumes them in states 0 and 1.
        var isDragging = false
        var selectedIndex = 0

        viewDragHelper = ViewDragHelper.create(labelHolder, 1f, object : ViewDragHelper.Callback() {
            override fun tryCaptureView(child: View, pointerId: Int): Boolean = labels.size > 1

            override fun getViewHorizontalDragRange(child: View): Int =
                width - labelView.measuredWidth - paddingStart - paddingEnd

            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                // No clamping, so labelHolder can move past either end, while the tick search
                // below limits the selection to the first or last tick.
                return left
            }

            override fun onViewDragStateChanged(state: Int) {
                when (state) {
                    2 -> isDragging = true
                    0, 1 -> isDragging = false
                }
            }

            override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {

                if (!isDragging) {
                    // pick the nearest tick in the drag direction (x coordinates sit at even indices)
                    run breaking@{
                        if (dx > 0) {
                            for (i in 0 until thumbPositions.size step 2) {
                                // Moving right picks the first tick at or past the label's center;
                                // if none is found it falls to the last pair, which is label
                                // labels.size - 1.
                                if (thumbPositions[i] - paddingStart >= left + labelView.width / 2f) {
                                    selectedIndex = i
                                    return@breaking
                                }
                            }
                            selectedIndex = thumbPositions.size - 2
                        }
                        else {
                            // Moving left or not at all scans backward for the last tick at or
                            // before that center, falling back to the first tick.
                            for (i in thumbPositions.size - 2 downTo 0 step 2) {
                                if (thumbPositions[i] - paddingStart <= left + labelView.width / 2f) {
                                    selectedIndex = i
                                    return@breaking
                                }
                            }
                            selectedIndex = 0
                        }
                    }

                    // Turns the array offset into a label index, so offset 4 is label 2; with no
                    // ticks the index is -1, getOrNull gives null, and the listener receives null.
                    val index = selectedIndex / 2

                    val value = labels.getOrNull(index)
                    labelView.text = "$$value"
                    if (lastSelectedIndex != index) {
                        onSelectChangeListener?.onSelected(value)
                        lastSelectedIndex = index
                    }

                }
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                // Centers the label on the chosen tick: tick x 130, label width 40 and
                // paddingStart 10 give 130 - 20 - 10 + 0.5, truncated to 100.
                val left = (thumbPositions[selectedIndex] - labelView.width / 2f - paddingStart + 0.5f).toInt()

                viewDragHelper?.settleCapturedViewAt(
                    left, releasedChild.top
                )
                invalidate()
            }
        })
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        labelHolder = binding.labelHolder
        val labelBinding: LayoutSliderTooltipBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_slider_tooltip, binding.labelHolder, false
        )
        labelBinding.setTheme(ThemeManager.instance.currentTheme() as ThemeProvider)
        labelHolder.addView(labelBinding.root)

        labelView = labelBinding.tvLabel
        triangleView = labelBinding.ivTriangle
    }
}
