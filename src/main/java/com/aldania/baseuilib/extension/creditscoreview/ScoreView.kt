/*
 * Draws a gauge made of a background arc, a progress arc that grows to the score's share of its
 * range, a three-column rolling score readout, a title line and an optional date line; a score
 * below range shows dashes and a null score shows a warning icon. loadAttributes builds all paints
 * once from XML attributes and then lets theme values replace them, while onMeasure and
 * onSizeChanged derive the square arc box, the clipped digit box and the roller baselines.
 * setData, and the two wrappers that call it, stops earlier animators, resets the digit state and
 * posts new animations. Those animations write shared fields that onDraw reads on each invalidate.
 * Each column has two rollers, one for even and one for odd values, chained through end listeners
 * until one settles on the target digit, and a generation counter discards callbacks left over
 * from an older setData call.
 */
package com.aldania.baseuilib.extension.creditscoreview

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R
import graphics.DrawableHelper
import kotlin.math.ceil
import kotlin.math.max
import theme.ThemeManager
import theme.ThemeProvider

class ScoreView : View {
    /**
     * True only while setData is tearing down old animators; cancel() and end() still fire end
     * listeners, and both animate functions return at once while this is set, so no new roll
     * starts from a stale one.
     */
    private var cancelled = false
    /**
     * Incremented by each setData call; the posted start block and each delayed second-roller
     * callback capture the value and do nothing if a newer call has changed it.
     */
    private var dataGeneration = 0

    /**
     * Progress-arc animator; setData ends it so the arc jumps to its last target before being
     * reset.
     */
    private var scoreAnimator: ValueAnimator? = null
    /**
     * Holds the one-second fade-in of the title and date text; setData cancels it and then resets
     * textAlpha to 0.
     */
    private var pendingAnimator: ValueAnimator? = null
    /**
     * Only the most recently started roller of any column is kept here; every roller is also added
     * to activeAnimators, which is the list setData ends.
     */
    private var tensAnimator: ValueAnimator? = null
    private var onesAnimator: ValueAnimator? = null

    /**
     * Switches the title between the theme's emphasized font and ratingTypeface in onDraw; setData
     * overwrites it with its detail argument.
     */
    private var showDetail = false

    private lateinit var scoreTextPaint: Paint
    private lateinit var arcBgPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var ratingTextPaint: Paint
    private lateinit var dateTextPaint: Paint
    /**
     * The title typeface as it was after the theme was applied, restored in onDraw whenever
     * showDetail is false.
     */
    private var ratingTypeface: Typeface? = null

    /**
     * Baselines in view pixels, set in onSizeChanged. scoreBaseY is where a settling roller stops
     * inside scoreRect, scoreTopY puts a glyph fully above the box and scoreStartY puts it fully
     * below, so a roll from start to top passes once through the clipped box.
     */
    private var scoreBaseY = 0f
    private var scoreTopY = 0f
    private var scoreStartY = 0f

    /**
     * Computed with the same expressions as scoreTopY and scoreStartY; setData copies them back
     * into those two fields when it resets.
     */
    private var ratingBaseY = 0f
    private var ratingStartY = 0f

    /**
     * Box of three equal digit columns centred in the view; onDraw clips the rollers to it.
     */
    private lateinit var scoreRect: Rect

    private lateinit var arcRect: RectF
    /**
     * Width of the arc's bounding box: the measured size minus the wider stroke, so half a stroke
     * fits on each side.
     */
    private var arcPadding: Float = 0f

    /**
     * Per column, the value shown by the first roller. It steps 0, 2, 4 and so on and is drawn
     * modulo 10, so 10 appears as 0.
     */
    @Volatile
    private var scoreDigits = arrayOf(0, 0, 0)
    /**
     * Per column, the value shown by the second roller; it steps 1, 3, 5, 7, 9 and is drawn as is.
     */
    @Volatile
    private var tensDigits = arrayOf(1, 1, 1)
    /**
     * Per column, the digit the column must settle on; it is filled from the score inside the
     * block that setData posts.
     */
    @Volatile
    private var targetDigits = arrayOf(0, 0, 0)
    /**
     * Duration in milliseconds of one full roll for each column. A settle uses half of it, and the
     * second roller starts half of it late.
     */
    @Volatile
    private var digitDurations = arrayOf(200L, 200L, 200L)

    /**
     * Current baseline Y of each column's two rollers, written by the animators' update listeners
     * and read by onDraw.
     */
    @Volatile
    private var scoreDigitBaselines = arrayOf(0f, 0f, 0f)
    @Volatile
    private var tensDigitBaselines = arrayOf(0f, 0f, 0f)

    /**
     * Size in dp used for any dimension measured with AT_MOST.
     */
    private val defaultSize = 150f
    /**
     * Share of arcSweep the progress arc covers right now, from 0 up to the score's share of its
     * range.
     */
    private var animProgress: Float = 0f
    private var score: Int? = 0 // If null, a warning sign will appear
    private var title: String? = "Score"
    private var dateText: String? = null
    /**
     * Fade of the title and date text from 0 to 1, driven by pendingAnimator.
     */
    private var textAlpha: Float = 0f

    // Arc thickness
    private var bgStrokeWidth = 10f
    /**
     * Both widths are replaced by XML dimensions or 4 dp; the wider of the two sets the arc inset.
     */
    private var progressStrokeWidth = 10f

    /**
     * Degrees the canvas is turned before both arcs are drawn from angle 0, and the total angle of
     * the gauge. With the XML defaults of 150 and 240, the gauge starts at 150 degrees, measured
     * clockwise from three o'clock as Android draws arcs, and ends at 30.
     */
    private var arcRotation = 10f
    private var arcSweep = 10f

    // Score threshold
    private var minScore = 300
    /**
     * Score range; setData replaces both values on every call. A score equal to minScore shows
     * digits but no progress arc and no fade, and a score below it shows dashes.
     */
    private var maxScore = 850

    // Control the progress animation and score text animation duration in milliseconds
    private var animDuration = 1500L

    // Colors for progress arc, background arc, and score text
    private var progressColor = Color.parseColor("#2945FF")
    private var arcBgColor = Color.parseColor("#DDDDDD")

    private var scoreTextSize = 30f
    private var scoreTextColor = Color.parseColor("#2945FF")

    private var ratingTextSize = 20f
    private var ratingTextColor = Color.parseColor("#666666")

    private var dateTextSize = 20f
    private var dateTextColor = Color.parseColor("#666666")

    // Warning mark color&id
    private var warningColor = Color.parseColor("#FD7B27")
    /**
     * Drawable drawn when the score is null; an XML resource id can replace it.
     */
    private var iconRes: Int = R.drawable.ic_exclamation_triangle

    // Placeholder dash color
    private val placeholderColor = Color.parseColor("#CCCCCC")

    /**
     * Every roller animator started since the last setData, so all of them can be ended at once.
     */
    @Volatile
    private var activeAnimators = arrayListOf<ValueAnimator>()

    /**
     * Both constructors need an AttributeSet and run loadAttributes, which creates every paint, so
     * the lateinit paints are set before any setter or draw uses them.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadAttributes(attrs)
    }

    /**
     * Reads the XML attributes by index into R.styleable.ScoreView, lets theme values replace
     * colours and fonts, and then configures the five paints. The order matters: theme overrides
     * must follow the XML reads, and the theme typefaces survive because the apply blocks below
     * never touch typeface.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScoreView)

        arcRotation = typedArray.getFloat(15, 150f)
        arcSweep = typedArray.getFloat(16, 240f)

        bgStrokeWidth =
            typedArray.getDimension(2, dpToPxRounded(4f))
        progressStrokeWidth =
            typedArray.getDimension(4, dpToPxRounded(4f))

        minScore = typedArray.getInt(10, 300)
        maxScore = typedArray.getInt(9, 850)

        animDuration =
            typedArray.getInt(0, animDuration.toInt()).toLong()

        progressColor =
            typedArray.getColor(3, progressColor)
        arcBgColor = typedArray.getColor(1, arcBgColor)
        scoreTextColor =
            typedArray.getColor(13, scoreTextColor)
        ratingTextColor =
            typedArray.getColor(11, ratingTextColor)
        dateTextColor =
            typedArray.getColor(5, dateTextColor)

        warningColor = typedArray.getColor(7, warningColor)
        iconRes = typedArray.getResourceId(
            8,
            R.drawable.ic_exclamation_triangle
        )

        // The dimension is divided by scaledDensity and multiplied by density, so a size given in
        // sp ends up as that number times density and does not grow with the system font scale.
        // With the 24 dp default at density 2 and font scale 1.2, 48 px becomes 48 / 2.4 * 2 = 40
        // px.
        typedArray.getDimension(14, dpToPx(24f)).let {
            scoreTextSize = it / resources.displayMetrics.scaledDensity *
                    resources.displayMetrics.density
        }

        typedArray.getDimension(12, dpToPx(11f)).let {
            ratingTextSize = it / resources.displayMetrics.scaledDensity *
                    resources.displayMetrics.density
        }

        typedArray.getDimension(6, dpToPx(11f)).let {
            dateTextSize = it / resources.displayMetrics.scaledDensity *
                    resources.displayMetrics.density
        }

        // The TypedArray is recycled once, and no index is read after this.
        typedArray.recycle()

        scoreTextPaint = Paint()

        arcBgPaint = Paint()

        progressPaint = Paint()

        ratingTextPaint = Paint()

        dateTextPaint = Paint()

        // theme override
        (ThemeManager.instance.getTheme() as ThemeProvider?)?.let { theme ->
            val decoded = theme.getThemeGlobal()

            // Each theme entry, when present, replaces the XML or default value of the same slot.
            decoded?.color?.grey4?.let { theme.getColor(it)?.also { color -> arcBgColor = color } }

            decoded?.color?.primary?.let {
                theme.getColor(it)?.also { color -> progressColor = color }
                theme.getColor(it)?.also { color -> scoreTextColor = color }
            }

            // Only the typeface comes from the theme's font spec; text sizes stay as read above.
            decoded?.font?.largeTitle?.let {
                val fontSpec = theme.getFont(it)
                scoreTextPaint.typeface = fontSpec?.typeface
            }

            decoded?.font?.xSmallText?.let {
                val fontSpec = theme.getFont(it)
                ratingTextPaint.typeface = fontSpec?.typeface
                val dateFontSpec = theme.getFont(it)
                dateTextPaint.typeface = dateFontSpec?.typeface
            }

            decoded?.color?.grey7?.let {
                theme.getColor(it)?.also { color -> ratingTextColor = color }
                theme.getColor(it)?.also { color -> dateTextColor = color }
            }

            decoded?.color?.warning?.let { theme.getColor(it)?.also { color -> warningColor = color } }
        }

        // Paint setup
        scoreTextPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            textSize = scoreTextSize
            color = scoreTextColor
        }

        arcBgPaint.apply {
            isAntiAlias = true
            color = arcBgColor
            style = Paint.Style.STROKE
            strokeWidth = bgStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        progressPaint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = progressStrokeWidth
            strokeCap = Paint.Cap.ROUND
            color = progressColor
        }

        ratingTextPaint.apply {
            isAntiAlias = true
            textSize = ratingTextSize
            color = ratingTextColor
        }
        // Saved here, after the theme font has been set, so onDraw can switch back from the
        // emphasized font.
        ratingTypeface = ratingTextPaint.typeface

        dateTextPaint.apply {
            isAntiAlias = true
            textSize = dateTextSize
            color = dateTextColor
        }
    }

    /**
     * Adds half a pixel so a later toInt rounds to the nearest pixel: 150 dp at density 2.625
     * gives 394.25 and then 394.
     */
    private fun dpToPxRounded(dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    /**
     * Changes only the flag and does not invalidate, so the change shows on the next draw; any
     * later setData call replaces it with its detail argument.
     */
    fun setDetail(show: Boolean) {
        showDetail = show
    }

    // Method to update the text color dynamically
    fun setScoreTextColor(color: Int) {
        // Both the field and the paint are set because onDraw resets the paint colour to
        // scoreTextColor whenever it draws digits; no redraw is requested here.
        scoreTextColor = color
        scoreTextPaint.color = color
    }

    /** The score in its range with the rating shown under it, animated as [setData] does. */
    fun setScoreData(score: Int?, minValue: Int = 300, maxValue: Int = 850, rating: String?) =
        setData(score, minValue, maxValue, rating)

    /** [setData] as the credit score page calls it; [isProgressGrey] draws the score's arc in the placeholder grey. */
    fun updateScore(score: Int?, minScore: Int = 300, maxScore: Int = 850, title: String?, descriptionContent: String? = null,
                    animationDuration: Long = 1500L, isProgressGrey: Boolean = false) {
        // Sets the colour before setData, and onDraw later changes only this paint's alpha, so the
        // grey stays until the next updateScore. descriptionContent becomes the date line.
        progressPaint.color = if (isProgressGrey) placeholderColor else progressColor
        setData(score, minScore, maxScore, title, animationDuration, descriptionContent)
    }

    /**
     * Stores the new values, stops and resets everything the previous call started, and then posts
     * the start of the new animations so they run after the current message, once layout values
     * are in place. The arc animates over duration, while the rollers use their fixed per-column
     * durations.
     */
    fun setData(
        score: Int? = null,
        minScore: Int = 300,
        maxScore: Int = 850,
        title: String?,
        duration: Long = 1500L,
        dateText: String? = null,
        detail: Boolean = false
    ) {
        this@ScoreView.title = title
        this@ScoreView.dateText = dateText
        this@ScoreView.score = score
        this@ScoreView.minScore = minScore
        this@ScoreView.maxScore = maxScore
        this@ScoreView.showDetail = detail
        this@ScoreView.animDuration = duration

        // onMeasure widens the view to fit the date text, so a new date needs a new measure pass.
        if (dateText != null) requestLayout()

        // Stop any ongoing animation by finalizing current values
        cancelled = true
        // The flag is raised before the animators below are cancelled and ended, because cancel()
        // and end() run their end listeners, which would otherwise start new rolls.
        clearAnimation()

        // Stop any ongoing animator and clear any outdated values
        onesAnimator?.cancel()
        onesAnimator?.end()
        onesAnimator = null

        tensAnimator?.cancel()
        tensAnimator?.end()
        tensAnimator = null

        // end() jumps the arc to its last target and fires its update listener; animProgress is
        // reset to 0 further down.
        scoreAnimator?.end()

        pendingAnimator?.cancel()

        try {
            // Ends every roller still listed. Their end listeners can still add 2 to the digit
            // arrays before stopping on the cancelled flag, which is why those arrays are replaced
            // only after this.
            activeAnimators.withIndex().forEach { it.value.end() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        activeAnimators.clear()

        // Reset digit states so stale values don't persist
        scoreDigits = arrayOf(0, 0, 0)
        tensDigits = arrayOf(1, 1, 1)
        targetDigits = arrayOf(0, 0, 0)

        // Zero baselines put every roller glyph above scoreRect, so no digit shows until the new
        // rolls start.
        digitDurations = arrayOf(200L, 200L, 200L)
        scoreDigitBaselines = Array(3) { 0f }
        tensDigitBaselines = Array(3) { 0f }

        // Restores the roll end points from the copies made in onSizeChanged.
        scoreTopY = ratingBaseY
        scoreStartY = ratingStartY

        textAlpha = 0f
        animProgress = 0f
        cancelled = false
        val generation = ++dataGeneration

        // Delay progress start so the view can initialize
        post {
            if (generation != dataGeneration) return@post
            // Rollers run only for a score at or above minScore. A lower score draws dashes and a
            // null one draws the icon, so their digit state stays reset.
            if (score != null && score >= minScore) {
                // Target digit of each column, from the left
                val digits = score.toString().padStart(targetDigits.size, '0')
                    .takeLast(targetDigits.size)
                // The score is padded to three characters and only its last three are kept: 742
                // gives 7, 4, 2 and 85 gives 0, 8, 5.
                for (index in targetDigits.indices) {
                    targetDigits[index] = digits[index] - '0'
                    // The first roller starts now, rolling from below the box to above it while
                    // showing 0.
                    animateOnesDigit(index, digitDurations[index], scoreStartY, scoreTopY)
                    // The second roller follows half a step behind the first one
                    postDelayed(
                        {
                            // The second roller, which starts at 1, waits half a roll so the two
                            // rollers alternate in the column: 0, then 1, then 2, and so on.
                            if (generation == dataGeneration) {
                                // A target of 1 is the roller's start value, so it settles at once
                                if (targetDigits[index] == 1) {
                                    animateTensDigit(index, digitDurations[index] / 2, scoreStartY, scoreBaseY)
                                } else {
                                    animateTensDigit(index, digitDurations[index])
                                }
                            }
                        },
                        digitDurations[index] / 2
                    )
                }
            }

            // Share of the arc covered by the score
            val progress = if (score != null && score > minScore) {
                ((score - minScore).toFloat() / (maxScore - minScore)).coerceIn(0f, 1f)
            } else {
                // A null score, or one at or below minScore, leaves the arc empty. Otherwise 575
                // in 300..850 gives 275 / 550 = 0.5, and a score above maxScore is clamped to 1.
                0f
            }

            // Start progress arc animation (sweep angle)
            scoreAnimator = ValueAnimator.ofFloat(0f, progress).apply {
                // Linear, so animProgress grows evenly from 0 to progress over duration, and each
                // step redraws.
                interpolator = LinearInterpolator()
                setDuration(duration)
                addUpdateListener { anim ->
                    animProgress = anim.animatedValue as Float
                    invalidate()
                }
                start()
            }

            // Animate the rating text alpha for smooth fade-in
            pendingAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                // The fade always takes one second, whatever the duration; onDraw applies it only
                // when the score is above minScore.
                setDuration(1000)
                addUpdateListener {
                    textAlpha = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        }
    }

    /**
     * Starts one roll of a column's first roller from startY to endY; when it ends, the roller
     * stops, rolls again with the next even value, or settles. For target 4 it shows 0, then 2,
     * then settles on 4 at scoreBaseY, and the end after the settle stops because 4 + 2 > 4. For
     * target 7 it shows 0, 2, 4, 6 and stops above the box, leaving 7 to the other roller. For
     * target 0 it rolls up to 10 and settles, drawn as 0.
     */
    private fun animateOnesDigit(digit: Int, duration: Long, startY: Float, endY: Float) {
        // Returns without starting anything while setData is tearing down, so end listeners fired
        // there start no new roll.
        if (cancelled) return

        val animator = ValueAnimator.ofFloat(startY, endY).setDuration(duration)
        onesAnimator = animator
        // Kept in the list so a later setData can end it even after onesAnimator points to a newer
        // roll.
        activeAnimators.add(animator)

        onesAnimator?.apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                scoreDigitBaselines[digit] = it.animatedValue as Float
                invalidate()
            }
            addListener(object : ScoreAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Stop at 0 if value has reached max wrap point
                    if (targetDigits[digit] == 0 && scoreDigits[digit] >= 10 ||
                        targetDigits[digit] != 0 && scoreDigits[digit] + 2 > targetDigits[digit]
                    ) return

                    // Reached only when more rolling is needed; the next value is two higher
                    // because the other roller shows the odd values in between.
                    scoreDigits[digit] += 2

                    if (scoreDigits[digit] % 10 == targetDigits[digit]) {
                        // Settle on the target digit
                        animateOnesDigit(
                            digit,
                            digitDurations[digit] / 2,
                            scoreStartY,
                            scoreBaseY
                        )
                    } else {
                        animateOnesDigit(
                            digit,
                            digitDurations[digit],
                            scoreStartY,
                            scoreTopY
                        )
                    }
                }
            })
            start()
        }
    }

    /**
     * The same chain for the second roller, which starts at 1 and shows only the odd values 1 to
     * 9. Target 7 gives rolls showing 1, 3, 5 and then a settle on 7. For target 0, 9 + 2 >= 11
     * stops it above the box after 9, so the first roller's 10 comes next, and for an even target
     * it stops once the next odd value would pass the target. Called without positions, it rolls
     * from the current scoreStartY to scoreTopY.
     */
    private fun animateTensDigit(
        digit: Int,
        duration: Long,
        startY: Float = scoreStartY,
        endY: Float = scoreTopY
    ) {
        if (cancelled) return

        val animator = ValueAnimator.ofFloat(startY, endY).setDuration(duration)
        // Listed for the same reason as the first roller, so setData can end every roll.
        activeAnimators.add(animator)
        tensAnimator = animator

        animator?.apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                tensDigitBaselines[digit] = it.animatedValue as Float
                invalidate()
            }
            addListener(object : ScoreAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Stop at 0 if value has reached max wrap point
                    if (targetDigits[digit] == 0 && tensDigits[digit] + 2 >= 11 ||
                        targetDigits[digit] != 0 && tensDigits[digit] + 2 > targetDigits[digit]
                    ) return

                    tensDigits[digit] += 2

                    // Exact equality works here because tensDigits never goes past 9.
                    if (tensDigits[digit] == targetDigits[digit]) {
                        // Stop at the target digit
                        animateTensDigit(digit, digitDurations[digit] / 2, scoreStartY, scoreBaseY)
                    } else {
                        animateTensDigit(
                            digit,
                            digitDurations[digit]
                        )
                    }
                }
            })
            start()
        }
    }

    /**
     * Draws the rotated arcs, then the score area, then the title and date. Everything it reads is
     * set by setData, the animators and onSizeChanged, so arcRect and scoreRect must exist before
     * the first draw.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // --- Draw Arc Background ---
        canvas.save()

        // With the default sweep of 240 and progress 0.5, the arc ends 120 degrees in.
        val sweepAngle = arcSweep * animProgress
        val center = Pair(width.toFloat().div(2f), height.toFloat().div(2f))
        // Rotating the canvas lets both arcs start at angle 0.
        canvas.rotate(arcRotation, center.first, center.second)
        // Outer background arc
        arcBgPaint.color = if (score == null) warningColor else arcBgColor
        // The background covers only the part the progress arc has not reached yet, from
        // sweepAngle to the end of the gauge. A null score paints it fully in warningColor because
        // its progress stays 0.
        canvas.drawArc(arcRect, sweepAngle, arcSweep - sweepAngle, false, arcBgPaint)

        // Main progress arc, animate from 0 to (score, max)
        score?.let {
            // Only scores above minScore draw progress, which also keeps the divisor it - minScore
            // from being 0. The alpha rises with the sweep and reaches 255 when an in-range score
            // is fully drawn: for 575 in 300..850, at animProgress 0.25 it is 255 * 0.25 * 550 /
            // 275 = 127.
            if (it > minScore)
                (255 * animProgress * (maxScore - minScore) / (it - minScore)).toInt()
                    .let { alpha ->
                        progressPaint.alpha = alpha
                        canvas.drawArc(arcRect, 0f, sweepAngle, false, progressPaint)
                    }
        }

        // Undoes the rotation so the text below is drawn upright.
        canvas.restore()

        // Three cases: at or above minScore the rolling digits, below it four dashes, and null the
        // warning icon. Clipping to scoreRect hides each roller while it is below or above the
        // box, so only the part passing through shows. Each column is drawn at the centre of its
        // third, for example 15, 45 and 75 px from the left of a 90 px box.
        score?.let {
            if (it >= minScore) {
                // Reset color back to original if the score is valid
                scoreTextPaint.color = scoreTextColor

                // Save the current canvas state for clipping
                canvas.save()
                // Clip the canvas to the score rectangle bounds to prevent text overflow
                canvas.clipRect(scoreRect)

                // Draw Digit and Tens
                for (i in scoreDigitBaselines.indices) {
                    // Draw the score digits one by one using baseline
                    canvas.drawText(
                        "${scoreDigits[i] % 10}",
                        (scoreRect.left + scoreRect.width() / 3 * i + scoreRect.width() / 6).toFloat(),
                        scoreDigitBaselines[i],
                        scoreTextPaint
                    )
                    // Draw the tens digits one by one using baseline
                    canvas.drawText(
                        "${tensDigits[i]}",
                        (scoreRect.left + scoreRect.width() / 3 * i + scoreRect.width() / 6).toFloat(),
                        tensDigitBaselines[i],
                        scoreTextPaint
                    )
                }

                // Restore canvas to its previous state
                canvas.restore()
            } else {
                // Draw the placeholder dashes "----" when the score is invalid
                scoreTextPaint.color = placeholderColor
                // The dashes are centred on scoreRect because scoreTextPaint aligns text to its
                // centre, and they sit on the settled baseline.
                canvas.drawText(
                    "----",
                    scoreRect.left + (scoreRect.width() / 2f),
                    scoreBaseY,
                    scoreTextPaint
                )
            }
        } ?: run {
            // No score: draw the warning icon
            ContextCompat.getDrawable(context, iconRes)?.let { icon ->
                icon.setBounds(
                    (width - width * 4 / 9) / 2,
                    height * 2 / 5 - height * 4 / 18,
                    (width * 4 / 9 + width) / 2,
                    height * 4 / 18 + height * 2 / 5
                )
                // The icon is 4/9 of the width, centred horizontally, and 8/18 of the height,
                // centred at 2/5 of the height; in a 360 px square that is 100..260 across and
                // 64..224 down. It is drawn unless DrawableHelper.shouldSkipDrawing returns true.
                if (!DrawableHelper.shouldSkipDrawing(icon)) {
                    icon.draw(canvas)
                }
            }
        }

        // Looked up on every draw. With showDetail, the title takes the theme's emphasized font
        // when the theme has one; otherwise it takes the saved ratingTypeface.
        if (showDetail) {
            // Use the emphasized font for the rating text
            (ThemeManager.instance.getTheme() as ThemeProvider?)?.let {
                val decoded = it.getThemeGlobal()
                decoded?.font?.xSmallTextEmphasis?.let { fontInfo ->
                    val fontSpec = it.getFont(fontInfo)
                    ratingTextPaint.typeface = fontSpec?.typeface
                }
            }
        } else {
            ratingTextPaint.typeface = ratingTypeface
        }
        // The title is centred by measuring it, because ratingTextPaint keeps left alignment, and
        // its baseline sits at four fifths of the height. (score ?: 0) > minScore decides the
        // fade, so a null score counts as 0; when the test fails, the paint keeps whatever alpha
        // it last had.
        title?.let {
            // Set alpha for title text
            if (score ?: 0 > minScore) ratingTextPaint.alpha = (255 * textAlpha).toInt()

            canvas.drawText(
                it,
                (width / 2f - ratingTextPaint.measureText(it) / 2),
                (height * 4 / 5f),
                ratingTextPaint
            )
        }

        // The baseline is lifted by the font's bottom metric so the lowest glyph parts end at the
        // view's bottom edge; the same fade rule as the title applies.
        dateText?.let {
            // Set alpha for date text
            if (score ?: 0 > minScore) dateTextPaint.alpha = (255 * textAlpha).toInt()

            canvas.drawText(
                it,
                (width / 2f - dateTextPaint.measureText(it) / 2),
                height -
                        (dateTextPaint.fontMetrics.bottom),
                dateTextPaint
            )
        }
    }

    /**
     * An AT_MOST dimension becomes defaultSize dp, and the width grows to the date text if that is
     * wider. The larger of width and height becomes the side of a square, since max(minSize,
     * desiredHeight) is always minSize. At density 2, AT_MOST on both sides and a 320 px date line
     * give 320 by 320.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var desiredHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            desiredWidth = dpToPxRounded(defaultSize).toInt()
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            desiredHeight = dpToPxRounded(defaultSize).toInt()
        }

        val dateTextWidth = dateTextPaint.measureText(dateText ?: "")
        val textDesiredWidth =
            if (dateTextWidth > desiredWidth) ceil(dateTextWidth).toInt() else desiredWidth
        val minSize = max(textDesiredWidth, desiredHeight)

        // arcPadding is also the arc box width used in onSizeChanged. With a 320 px side and two 4
        // dp strokes at density 2, each 8.5 px, it is 311.5.
        val maxStrokeWidth = max(bgStrokeWidth, progressStrokeWidth)
        // The arc will be drawn within a square bounding box
        // Use view size and stroke width to rotate correctly
        arcPadding =
            (minSize.toFloat() - maxStrokeWidth).toFloat()

        setMeasuredDimension(minSize, max(minSize, desiredHeight))
    }

    /**
     * Sizes the digit box from the widest and tallest digit of scoreTextPaint, scaled by 1.1:
     * three digits wide and 1.5 digits tall. A widest digit of 20 px and a tallest of 28 px give
     * 22 and 30, so the box is 66 by 45 px, centred in the view.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val digitBoundHeight =
            (measureDigitBoundsScaled(scoreTextPaint).second * 1.5f).toInt() // Add 50% extra vertical space
        val digitBoundWidth = measureDigitBoundsScaled(scoreTextPaint).first * 3

        // Center a fixed-size rectangle in the middle of the view
        val boxLeft = (width - digitBoundWidth) / 2
        val boxTop = (height - digitBoundHeight) / 2
        val boxRight = (width + digitBoundWidth) / 2
        val boxBottom = (height + digitBoundHeight) / 2

        scoreRect = Rect(boxLeft, boxTop, boxRight, boxBottom)

        // Calculate the base score vertical position (center aligned)
        for (i in scoreDigitBaselines.indices)
            // Starting baselines for the first rollers use the unscaled height: with a 45 px box
            // and 28 px digits, they sit 1.5 px above the box bottom.
            scoreDigitBaselines[i] =
                scoreRect.bottom - (scoreRect.height() - measureDigitBounds(scoreTextPaint).second * 1.5f) / 2

        // Settled baseline: with the same numbers, (45 - 28) / 1.3, about 13.1 px above the
        // bottom.
        scoreBaseY = (scoreRect.bottom - (scoreRect.height() -
                measureDigitBounds(scoreTextPaint).second) / 1.3f)
        // The text's descent lands on the box top, so the whole glyph is outside the clip.
        scoreTopY = scoreRect.top - scoreTextPaint.fontMetrics.descent
        // One scaled digit height below the bottom, so the glyph's top is outside the clip too.
        scoreStartY = scoreRect.bottom + measureDigitBoundsScaled(scoreTextPaint).second.toFloat()

        ratingBaseY = scoreRect.top - scoreTextPaint.fontMetrics.descent
        ratingStartY = scoreRect.bottom + measureDigitBoundsScaled(scoreTextPaint).second.toFloat()

        val maxStrokeWidth = max(bgStrokeWidth, progressStrokeWidth)
        // The arc box is arcPadding wide and centred horizontally, inset by half the wider stroke
        // at top and bottom so the stroke stays inside the view; when the view gets its measured
        // square size, the box is square too.
        arcRect = RectF(
            (width.toFloat() - arcPadding) / 2,
            maxStrokeWidth / 2f, // account for half of stroke width
            (width.toFloat() + arcPadding) / 2,
            height - maxStrokeWidth / 2f // account for half of stroke width
        )
    }

    // Listener that only needs the end of an animation
    abstract class ScoreAnimatorListener : Animator.AnimatorListener {
        /**
         * Android's Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so a
         * cancelled roller still reaches the subclass end handler; these empty final overrides
         * leave onAnimationEnd as the only callback subclasses write.
         */
        final override fun onAnimationCancel(animation: Animator) {
        }

        final override fun onAnimationRepeat(animation: Animator) {
        }

        final override fun onAnimationStart(animation: Animator) {
        }
    }

    companion object {
        /**
         * Largest glyph bounds over the digits 0 to 9 for the paint's current size and typeface,
         * returned as (width, height) in whole pixels; advance width is not considered.
         */
        private fun measureDigitBounds(paint: Paint): Pair<Int, Int> {
            var maxWidth = 0
            var maxHeight = 0

            for (digit in 0..9) {
                val bounds = Rect()
                paint.getTextBounds(digit.toString(), 0, 1, bounds)
                maxWidth = max(maxWidth, bounds.width())
                maxHeight = max(maxHeight, bounds.height())
            }

            return Pair(maxWidth, maxHeight)
        }

        /**
         * The same scan with both values grown by 10 percent and truncated: a 28 px tall digit
         * gives 30, from 30.8.
         */
        private fun measureDigitBoundsScaled(paint: Paint): Pair<Int, Int> {
            var maxWidth = 0
            var maxHeight = 0

            for (digit in 0..9) {
                val bounds = Rect()
                paint.getTextBounds(digit.toString(), 0, 1, bounds)
                maxWidth = max(maxWidth, bounds.width())
                maxHeight = max(maxHeight, bounds.height())
            }

            return Pair(
                (maxWidth * 1.1f).toInt(),
                (maxHeight * 1.1).toInt()
            )
        }
    }
}
