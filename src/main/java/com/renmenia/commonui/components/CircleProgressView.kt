/*
 * Draws a circular progress ring with a percentage label, then replaces it with a fading-in icon
 * once the current value reaches the goal. At construction, applyAttributes builds three paints
 * from XML attributes, with theme colors and font taking priority. setProgress is the entry point:
 * it resets the shared state and either animates or jumps to the final frame. progressFraction
 * scales both the arc and the label from 0 to 1, and iconAlpha above 0 switches onDraw from ring
 * mode to icon mode. startProgressAnimation runs first and starts startIconFade when it ends, but
 * only if the goal is reached.
 */
package com.renmenia.commonui.components

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CircleProgressView(context: Context?, attrs: AttributeSet?) : View(context, attrs), KoinComponent {

    private lateinit var progressPaint: Paint
    private lateinit var circleBgPaint: Paint
    private lateinit var progressTextPaint: Paint
    /**
     * Used as raw pixels, not dp, whenever a dimension is measured as AT_MOST.
     */
    private val defaultSize = 100f
    private var progressFraction: Float = 0f
    private var iconAlpha: Float = 0f
    private var progressAnimator: ValueAnimator? = null
    private var iconAnimator: ValueAnimator? = null

    /**
     * Resolved on first use inside applyAttributes during init, so lookup goes through the getKoin
     * override below.
     */
    private val theme: ThemeModel by inject()

    private var progressColor = Color.parseColor("#00B24B")
    private var progressStrokeWidth = 10f

    private var circleBgColor = Color.parseColor("#CCCCCC")
    private var circleBgStrokeWidth = 10f

    private var progressTextColor = Color.parseColor("#262626")
    private var progressTextSize = 22f
    private var iconScale: Float = 1f
    private var iconResId: Int = R.drawable.ic_check_round

    private var currentValue: BigDecimal = BigDecimal(0)
    private var goalValue: BigDecimal = BigDecimal(100)
    private var animated: Boolean = true
    private var animationDuration: Long = 1000L

    /**
     * The fraction goes through its string form, so the BigDecimal holds the short decimal rather
     * than the float's full binary expansion. Example: current 50, goal 200 and fraction "1.0"
     * give 50.0, then 5000.0, then 5000.0 / 200 = 25.0, truncated to "25%". A goal of zero or less
     * gives "0%".
     */
    private val progressText: String
        get() {
            return if (goalValue > BigDecimal(0)) {
                val progress = (currentValue
                    .multiply(BigDecimal(progressFraction.toString()))
                    .multiply(BigDecimal(100))
                    .divide(goalValue, RoundingMode.HALF_EVEN)).setScale(0, RoundingMode.DOWN)
                "$progress%"
            } else "0%"
        }

    init {

        applyAttributes(attrs)
    }

    fun setProgress(currentValue: BigDecimal, goalValue: BigDecimal) {
        // Both animated values are reset first, so a new call always starts from an empty ring
        // with no icon.
        progressFraction = 0f
        iconAlpha = 0f
        this.currentValue = currentValue
        this.goalValue = goalValue
        if (animated) {
            startProgressAnimation()
        } else {
            // Without animation the final frame is drawn at once. A current value at or above the
            // goal shows the icon immediately, so no ring is drawn.
            progressFraction = 1f
            if (currentValue >= goalValue) {
                iconAlpha = 1f
            }
            invalidate()
        }
    }

    /**
     * If attrs is null, the field initializers stay as defaults. The default strokes are 2dp plus
     * 0.5 px, and the default text size is 11dp. Calling this again rebuilds all three paints.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(it, R.styleable.CommonCircleProgressView)
            iconScale = typedArray.getFloat(R.styleable.CommonCircleProgressView_iconScale, 1f)
            progressColor = typedArray.getColor(R.styleable.CommonCircleProgressView_progressColor, Color.parseColor("#00B24B"))
            circleBgColor = typedArray.getColor(R.styleable.CommonCircleProgressView_circleBgColor, Color.parseColor("#CCCCCC"))
            progressTextColor = typedArray.getColor(R.styleable.CommonCircleProgressView_progressTextColor, Color.parseColor("#262626"))
            progressStrokeWidth = typedArray.getDimension(R.styleable.CommonCircleProgressView_progressStrokeWidth, 2f * resources.displayMetrics.density + 0.5f)
            circleBgStrokeWidth = typedArray.getDimension(R.styleable.CommonCircleProgressView_circleBgStrokeWidth, 2f * resources.displayMetrics.density + 0.5f)
            progressTextSize = typedArray.getDimension(R.styleable.CommonCircleProgressView_progressTextSize, 11f * resources.displayMetrics.density)
            iconResId = typedArray.getResourceId(R.styleable.CommonCircleProgressView_icon, R.drawable.ic_check_round)
            animated = typedArray.getBoolean(R.styleable.CommonCircleProgressView_animated, true)
            animationDuration = typedArray.getInt(R.styleable.CommonCircleProgressView_animationDuration, 1000).toLong()

            typedArray.recycle()
        }
        progressPaint = Paint()
        circleBgPaint = Paint()
        progressTextPaint = Paint()

        // A theme color that converts to non-null replaces both the attribute and the default
        // color.
        progressColor = ThemeUtils.toColorInt(theme.progressColor()) ?: progressColor
        circleBgColor = ThemeUtils.toColorInt(theme.progressBackgroundColor()) ?: circleBgColor
        progressTextColor = ThemeUtils.toColorInt(theme.progressTextColor()) ?: progressTextColor
        // The theme font is applied only when family, style and size are all present. Its size is
        // scaled by density and overrides the attribute text size before the text paint reads it
        // below.
        if (theme.progressTextFontFamily()?.isNotEmpty() == true && theme.progressTextFontStyle()?.isNotEmpty() == true && theme.progressTextFontSize() != null) {
            val typeConfig = ThemeUtils.loadTypeface(
                context,
                theme.progressTextFontFamily()!!,
                theme.progressTextFontStyle()!!,
                theme.progressTextFontSize()!!,
            )
            typeConfig?.let {
                progressTextPaint.typeface = it.typeface
                progressTextSize = it.size * resources.displayMetrics.density
            }
        }

        progressPaint.apply {
            isAntiAlias = true
            strokeWidth = progressStrokeWidth
            color = progressColor
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        circleBgPaint.apply {
            isAntiAlias = true
            strokeWidth = circleBgStrokeWidth
            color = circleBgColor
            style = Paint.Style.STROKE
        }

        progressTextPaint.apply {
            isAntiAlias = true
            color = progressTextColor
            textSize = progressTextSize
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Once the icon fade has started, the ring and label are no longer drawn.
        if (iconAlpha > 0) {
            val drawable = ContextCompat.getDrawable(context, iconResId)
            drawable?.let { icon ->
                icon.alpha = (255 * iconAlpha).toInt()
                // Centers the icon at iconScale of the view size. Example: scale 0.5 and width 200
                // give left 50 and right 150.
                icon.setBounds(
                    ((1f - iconScale) / 2 * width).toInt(),
                    ((1f - iconScale) / 2 * height).toInt(),
                    ((1f + iconScale) / 2 * width).toInt(),
                    ((1f + iconScale) / 2 * height).toInt()
                )
                // A BitmapDrawable whose bitmap is missing or recycled is skipped, because Canvas
                // throws when asked to draw a recycled bitmap.
                val isBitmapRecycled = icon is BitmapDrawable && (icon.bitmap == null || icon.bitmap.isRecycled)
                if (!isBitmapRecycled) {
                    icon.draw(canvas)                                                    //Draw CheckMark
                }
            }
        } else {
            // The radius is reduced by half the stroke on each side, so the stroke stays inside a
            // view that onMeasure keeps square.
            canvas.drawCircle(                                                       //Draw circle background
                width / 2f, height / 2f, (width - circleBgStrokeWidth) / 2f, circleBgPaint
            )

            // The arc's bounds are inset by half the background stroke, so the arc runs along the
            // middle of the background circle.
            val rectF = RectF(
                circleBgStrokeWidth / 2f,
                circleBgStrokeWidth / 2f,
                width - circleBgStrokeWidth / 2f,
                height - circleBgStrokeWidth / 2f
            )

            // Example: current 50, goal 200 and fraction 1.0 give 50 × 360 × 1.0 / 200 = 90
            // degrees. Starting at -90 places the arc's start at the top, and a positive sweep
            // runs clockwise.
            val sweepAngle = if (goalValue > BigDecimal(0)) currentValue
                .multiply(BigDecimal(360))
                .multiply(BigDecimal(progressFraction.toString()))
                .divide(goalValue, RoundingMode.HALF_EVEN)
                .toFloat()
            else {
                0f
            }
            canvas.drawArc(rectF, -90f, sweepAngle, false, progressPaint)             //Draw progress arc


            val progressTextX =                                                      //Draw progress text
                (width - progressTextPaint.measureText(progressText)) / 2f

            // The label is centered using the tallest digit from 0 to 9, so its vertical position
            // does not shift as the digits change; the "%" sign is not measured.
            var maxHeight = 0
            for (i in 0 until 10) {
                val bounds = Rect()
                progressTextPaint.getTextBounds(i.toString(), 0, 1, bounds)
                maxHeight = maxOf(maxHeight, bounds.height())
            }
            val progressTextY = (height + maxHeight) / 2f

            canvas.drawText(progressText, progressTextX, progressTextY, progressTextPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var desiredHeight = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST is replaced by defaultSize, while EXACTLY and UNSPECIFIED keep the given size.
        // The larger side wins. Example: width EXACTLY 150 and height AT_MOST 300 become 150 and
        // 100, so the view is 150 by 150.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            desiredWidth = defaultSize.toInt()
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            desiredHeight = defaultSize.toInt()
        }

        val size = maxOf(desiredWidth, desiredHeight)

        setMeasuredDimension(size, size)
    }

    fun startProgressAnimation() {
        // Clamping keeps the arc at or below a full circle and the label at or below 100%.
        if (currentValue > goalValue) {
            currentValue = goalValue
        }

        // On Android, cancelling an animator also calls its onAnimationEnd. Cancelling the old
        // progress animator can therefore start an icon fade, which the next line cancels again.
        progressAnimator?.cancel()
        iconAnimator?.cancel()
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener {
                progressFraction = it.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (currentValue >= goalValue) {
                        startIconFade()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        progressAnimator?.start()
    }

    /**
     * The icon fade lasts as long as the progress animation, and the first frame above zero
     * already hides the ring.
     */
    fun startIconFade() {
        iconAnimator?.cancel()
        iconAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener {
                iconAlpha = it.animatedValue as Float
                invalidate()
            }
        }
        iconAnimator?.start()
    }

    // Prefer the Koin instance of the hosting activity.
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
