/*
 * Draws a circular progress indicator: a background ring, an arc starting at the top, and a
 * percentage label centred inside. When drawableAlpha is above zero, a placeholder drawable is
 * drawn instead of all three. Both constructors call applyAttributes, which reads XML attributes,
 * lets theme colours and font from ThemeManager override them, and only then builds the three
 * Paint objects from the final values. onDraw derives the arc angle and the label from the same
 * ratio, currentValue × progress / maxValue. onMeasure forces a square size, so the ring radius,
 * taken from the width, also fits the height.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R
import graphics.DrawableHelper
import styleable.StyleableAttrs
import theme.ThemeManager
import theme.ThemeProvider
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max

class CircleProgressView : View {
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyAttributes(attributeSet)
    }

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        applyAttributes(attributeSet)
    }

    /**
     * Multiplier applied to both the arc and the label; it goes through toString into a
     * BigDecimal, so 0.5f becomes 0.5 with scale 1.
     */
    private var progress = 0f
    /**
     * Above zero, onDraw shows only the placeholder drawable at alpha 255 × this value (0.5 gives
     * 127); at zero or below, the ring and label are drawn instead.
     */
    private var drawableAlpha = 0f
    /**
     * Size in pixels that onMeasure uses for any AT_MOST dimension; it is not scaled by density.
     */
    private val defaultSize = 100f

    // attribute
    private var progressColor = Color.parseColor("#00B24B")
    /**
     * These initial widths and text size apply only when no AttributeSet is passed; with
     * attributes, applyAttributes replaces them with density-based defaults.
     */
    private var progressStrokeWidth = 10f
    private var circleBgColor = Color.parseColor("#CCCCCC")
    private var circleBgStrokeWidth = 10f
    private var progressTextColor = Color.parseColor("#262626")
    private var progressTextSize = 22f
    private var placeholderResId = R.drawable.ic_goal_complete

    /**
     * Denominator for both the arc and the label; a zero or negative value short-circuits to an
     * empty arc and "0%" instead of dividing.
     */
    private var maxValue = BigDecimal(100)
    private var currentValue = BigDecimal(0)

    private var enableAnim = true;
    private var animTime = 1000L;

    /**
     * Created in applyAttributes, which both constructors call, so they exist before onDraw can
     * run.
     */
    private lateinit var circleBgPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var progressTextPaint: Paint

    /**
     * Computes currentValue × progress × 100 / maxValue. divide keeps the dividend's scale and
     * rounds half-even, then setScale(0, DOWN) truncates. Example: current 1, progress 1.0, max 3
     * gives 100.0 / 3 = 33.3, truncated to "33%".
     */
    private fun getProgressText(): String {
        if (maxValue <= BigDecimal(0)) {
            return "0%"
        }

        return (currentValue * BigDecimal(progress.toString()))
            .multiply(BigDecimal(100))
            .divide(maxValue, RoundingMode.HALF_EVEN)
            .setScale(0, RoundingMode.DOWN)
            .toString() + "%"
    }

    /**
     * Public and re-runnable: each call rebuilds all three paints. With a null AttributeSet the
     * current field values are kept, and only the theme overrides apply.
     */
    fun applyAttributes(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet, StyleableAttrs.CircleProgressView
            )
            progressColor = typedArray.getColor(
                3,
                Color.parseColor("#00B24B")
            )
            circleBgColor = typedArray.getColor(
                1,
                Color.parseColor("#CCCCCC")
            )
            progressTextColor = typedArray.getColor(
                6,
                Color.parseColor("#262626")
            )
            // The default is 2 dp plus 0.5 px, e.g. 4.5 px at density 2; the background stroke
            // uses the same default.
            progressStrokeWidth = typedArray.getDimension(
                4,
                2f * context.resources.displayMetrics.density + 0.5f
            )
            circleBgStrokeWidth = typedArray.getDimension(
                2,
                2f * context.resources.displayMetrics.density + 0.5f
            )
            progressTextSize = typedArray.getDimension(
                7,
                11f * context.resources.displayMetrics.density
            )
            placeholderResId = typedArray.getResourceId(
                5, R.drawable.ic_goal_complete
            )
            enableAnim = typedArray.getBoolean(
                8, true
            )
            animTime = typedArray.getInt(
                0, 1000
            ).toLong()
            // Recycled after every value is read; the typed array must not be touched after this.
            typedArray.recycle()
        }

        progressPaint = Paint()
        circleBgPaint = Paint()
        progressTextPaint = Paint()

        // When no provider is returned, every theme step below is skipped and the attribute or
        // default values stay in effect.
        val themeProvider = ThemeManager.instance.get() as ThemeProvider?

        // Init data from appearance
        themeProvider?.themeGlobal()?.color?.success
            ?.let { themeProvider.getColor(it) }
            ?.let {
                progressColor = it
            }
        themeProvider?.themeGlobal()?.color?.grey5
            ?.let { themeProvider.getColor(it) }
            ?.let {
                circleBgColor = it
            }
        themeProvider?.themeGlobal()?.color?.grey10
            ?.let { themeProvider.getColor(it) }
            ?.let {
                progressTextColor = it
            }
        // The theme font size is treated as dp and scaled by density (12 at density 3 becomes 36
        // px), replacing any XML text size. The typeface is assigned even when getFont returns
        // null, which sets it to null.
        themeProvider?.themeGlobal()?.font?.xSmallText
            ?.let {
                progressTextPaint.typeface = themeProvider.getFont(it)?.typeface
                themeProvider.getFont(it)
                    ?.let { appearanceFont ->
                        progressTextSize =
                            appearanceFont.size * context.resources.displayMetrics.density
                    }
            }

        // Paints are configured only after the theme step so they pick up the final colours and
        // sizes; only the progress arc gets round ends.
        progressPaint.isAntiAlias = true
        progressPaint.strokeWidth = progressStrokeWidth
        progressPaint.color = progressColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND

        circleBgPaint.isAntiAlias = true
        circleBgPaint.strokeWidth = circleBgStrokeWidth
        circleBgPaint.color = circleBgColor
        circleBgPaint.style = Paint.Style.STROKE

        progressTextPaint.isAntiAlias = true
        progressTextPaint.color = progressTextColor
        progressTextPaint.textSize = progressTextSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The placeholder replaces the ring and label entirely and is stretched to the full view
        // bounds; it is drawn only when DrawableHelper.shouldSkipDraw returns false.
        if (drawableAlpha > 0f) {
            ContextCompat.getDrawable(context, placeholderResId)?.run {
                // 设置透明度
                alpha = (255 * drawableAlpha).toInt()

                // 设置绘制区域
                setBounds(0, 0, width, height)

                if (!DrawableHelper.shouldSkipDraw(this)) {
                    draw(canvas)
                }
            }
        } else {
            // 使用 float 保持精度
            val centerX = width / 2f
            val centerY = height / 2f
            // The radius comes from the width only, shrunk by half the background stroke on each
            // side so the ring stays inside the view; onMeasure keeps the view square so the
            // height fits too.
            val radius = (width - circleBgStrokeWidth) / 2f

            // 绘制动态背景
            canvas.drawCircle(
                centerX,
                centerY,
                radius,
                circleBgPaint
            )

            // 绘制进度圆弧
            val halfStroke = circleBgStrokeWidth / 2f
            // Insetting by half the background stroke gives the arc the same centre and radius as
            // the background circle on a square view.
            val rectF = RectF(
                halfStroke,
                halfStroke,
                width - halfStroke,
                height - halfStroke
            )

            // Sweep is currentValue × 360 × progress / maxValue, drawn clockwise from -90° (twelve
            // o'clock). Example: current 25, progress 1.0, max 100 gives 90°, a quarter ring.
            val sweepAngle = if (maxValue <= BigDecimal(0)) {
                0f
            } else {
                (currentValue
                    .multiply(BigDecimal(360))
                    .multiply(BigDecimal(progress.toString()))
                    .divide(maxValue, RoundingMode.HALF_EVEN)).toFloat()
            }

            canvas.drawArc(
                rectF,
                -90f,
                sweepAngle,
                false,
                progressPaint
            )

            // 绘制文本
            // 计算最大可能的高度
            val progressText = getProgressText()
            // Horizontal centring puts the left edge at half the leftover width; width 200 with
            // text 40 px wide gives x = 80.
            val textX = (width - progressTextPaint.measureText(getProgressText())) / 2f

            // 以数字 0-9 的最大高度计算垂直中心
            var maxHeight = 0
            // Using the tallest digit rather than the bounds of the actual text keeps the baseline
            // fixed as the number changes.
            for (i in 0..9) {
                val textBound = Rect()
                progressTextPaint.getTextBounds(
                    i.toString(),
                    0,
                    1,
                    textBound
                )
                maxHeight = max(maxHeight, textBound.height())
            }

            // 计算垂直方向位置
            // 计算公式：(视图高度 + 文字实际高度) / 2
            val textY = (height + maxHeight) / 2f

            // 绘制文字
            canvas.drawText(
                progressText,
                textX,
                textY,
                progressTextPaint
            )
        }


    }

    /**
     * Any AT_MOST dimension becomes defaultSize, while EXACTLY and UNSPECIFIED use the spec size.
     * The larger side is then applied to both, so width EXACTLY 200 with height AT_MOST gives 200
     * × 200.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        var width = w
        var height = h
        if (mode == MeasureSpec.AT_MOST) {
            width = defaultSize.toInt()
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = defaultSize.toInt()
        }
        val result = maxOf(width, height)
        setMeasuredDimension(result, result)
    }

    companion object {
        const val zero = 0
    }

}
