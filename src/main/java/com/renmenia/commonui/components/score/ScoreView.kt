/*
 * Draws a circular gauge: a background arc and a progress arc, a three-digit score whose columns
 * roll into place, a label above the digits and an optional date along the bottom. Construction
 * reads XML attributes, lets theme colors and fonts override them, and builds the paints.
 * onMeasure then fixes a square size and the arc width, and onSizeChanged derives the digit clip
 * rectangle and the baselines the rolls move between. setScoreData stops and resets every
 * animation, then posts applyScore, which starts the per-column roll chains and the arc animator;
 * the end of the arc animator starts the label fade-in. Animator callbacks write shared per-column
 * arrays and progress values that onDraw reads.
 */
package com.renmenia.commonui.components.score

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import kotlin.math.max
import kotlin.math.min

/**
 * Implements KoinComponent so getTheme can resolve ThemeModel through the overridden getKoin at
 * the end of the class.
 */
class ScoreView(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs), KoinComponent {
    /**
     * Resolved on first use, which happens during construction because the color field
     * initializers below call getTheme; this declaration must stay above them, since Kotlin runs
     * property initializers in declaration order.
     */
    private val themeLazy: Lazy<ThemeModel> = lazy(KoinPlatformTools.defaultLazyMode(), ThemeResolver(this))

    /**
     * Created in readAttributes during init, so they exist before any setter or measure call.
     */
    private lateinit var scoreTextPaint: Paint
    private lateinit var arcBgPaint: Paint
    private lateinit var progressPaint: Paint
    private lateinit var ratingTextPaint: Paint
    private lateinit var dateTextPaint: Paint
    /**
     * scoreRect and arcRect are assigned only in onSizeChanged, so onDraw depends on a size change
     * having happened first.
     */
    private lateinit var scoreRect: Rect
    private lateinit var arcRect: RectF
    private var progressAnimator: ValueAnimator? = null
    private var fadeInAnimator: ValueAnimator? = null
    /**
     * These two keep only the latest link of their chains; every roll animator started is also in
     * runningAnimators, and that list is how setScoreData reaches the earlier ones.
     */
    private var unitRollAnimator: ValueAnimator? = null
    private var digitRollAnimator: ValueAnimator? = null

    /**
     * Set while setScoreData ends animators. Ending an animator fires onAnimationEnd, whose chain
     * logic would otherwise start new rolls and add to runningAnimators while it is being
     * iterated; both roll methods return at once while this is true.
     */
    private var animationCancelled: Boolean = false
    private var arcInset: Float = 0f
    private var useThemeFont: Boolean = false
    /**
     * Fraction of arcSweep that is filled, from 0 up to the target computed in applyScore;
     * onCountUpdate sets it without invalidating, so the arc is repainted by the invalidate calls
     * of the roll and fade updates.
     */
    private var arcProgress: Float = 0f
    /**
     * null selects the error state (icon and errorArcBgColor); a value below minScore shows
     * dashes.
     */
    private var score: Int? = 0
    private var ratingText: String? = "Score"
    private var dateText: String? = null
    /**
     * Alpha factor from 0 to 1 for the label and date, raised by the fade-in after the arc
     * animation ends.
     */
    private var fadeAlpha: Float = 0f

    // XML Attributes
    private var arcRotation: Float = 10f
    /**
     * Angles in degrees: the canvas is rotated by arcRotation and the arc spans arcSweep clockwise
     * from there; readAttributes falls back to 150 and 240, not to these initial values.
     */
    private var arcSweep: Float = 10f
    /**
     * The score range sets the arc fraction and decides which of the three states onDraw renders.
     */
    private var minScore: Int = 300
    private var maxScore: Int = 850
    private var animationDuration: Long = 1500L
    private var arcStrokeWidth: Float = 10f

    private var progressStrokeWidth: Float = 10f

    /**
     * Color fields start from the theme, serve as XML defaults in readAttributes, and are then
     * overwritten by the theme again; 0 is used when the theme value does not convert.
     */
    @ColorInt
    private var progressColor: Int = ThemeUtils.toColorInt(getTheme().primaryColor()) ?: 0

    @ColorInt
    private var arcBgColor: Int = ThemeUtils.toColorInt(getTheme().trackColor()) ?: 0
    private var scoreTextSize: Float = 30f
    /**
     * Resting baseline of a digit inside scoreRect; the dashes are also drawn there.
     */
    private var noScoreY: Float = 0f
    /**
     * digitTopY is a baseline that puts glyphs just above scoreRect and digitBottomY one that puts
     * them below it; rolls move between these and noScoreY, and the clip hides glyphs outside the
     * rectangle.
     */
    private var digitTopY: Float = 0f
    private var digitBottomY: Float = 0f
    /**
     * Copies taken in onSizeChanged, from which setScoreData restores digitTopY and digitBottomY.
     */
    private var digitTopYSecond: Float = 0f
    private var digitBottomYSecond: Float = 0f

    @ColorInt
    private var scoreTextColor: Int = ThemeUtils.toColorInt(getTheme().primaryColor()) ?: 0

    /**
     * Per-column roll state, index 0 for hundreds through 2 for units. digitCounts is the even
     * value shown by the top layer (drawn mod 10) and digitSteps the odd value shown by the bottom
     * layer. Each advances by 2 per roll, so the two layers alternate 0, 1, 2, 3 and so on; even
     * targets come to rest on the top layer and odd ones on the bottom layer.
     */
    @Volatile private var digitCounts = arrayOf(0, 0, 0)

    @Volatile private var digitSteps = arrayOf(1, 1, 1)

    /**
     * Target digit per column, and the per-roll duration that applyScore derives from it.
     */
    @Volatile private var targetDigits = arrayOf(0, 0, 0)

    @Volatile private var digitDurations = arrayOf(200L, 200L, 200L)

    /**
     * Current baselines of the top and bottom layer of each column, written by the roll animators.
     */
    @Volatile private var digitTopYs = arrayOf(0f, 0f, 0f)

    @Volatile private var digitBottomYs = arrayOf(0f, 0f, 0f)

    private var ratingTextSize: Float = 20f

    @ColorInt private var ratingTextColor: Int = ThemeUtils.toColorInt(getTheme().labelColor()) ?: 0
    private var dateTextSize: Float = 20f

    @ColorInt private var dateTextColor: Int = ThemeUtils.toColorInt(getTheme().labelColor()) ?: 0

    @ColorInt
    private var errorArcBgColor: Int = ThemeUtils.toColorInt(getTheme().errorColor()) ?: 0
    /**
     * Drawable shown in the error state when score is null.
     */
    private var iconResId: Int = R.drawable.ic_score

    @ColorInt
    private var noScoreTextColor: Int = ThemeUtils.toColorInt(getTheme().disabledTextColor()) ?: 0

    /**
     * Every roll animator started since the last reset; setScoreData ends them all and clears the
     * list.
     */
    @Volatile private var runningAnimators = ArrayList<ValueAnimator>()

    init {
        readAttributes(attrs)
    }

    /**
     * textSize is in dp; it is converted to pixels and then divided by the font scale through
     * pxToSp.
     */
    private fun setScoreTextSize(textSize: Float) {
        scoreTextSize = pxToSp(dpToPx(textSize))
        scoreTextPaint.textSize = scoreTextSize
    }

    /**
     * Dividing by scaledDensity and multiplying by density gives px / fontScale when scaledDensity
     * equals density times font scale; at font scale 1.3, 130 px gives 100, so sizes set this way
     * do not follow the user's font scale.
     */
    fun pxToSp(px: Float): Float {
        val dm: DisplayMetrics = resources.displayMetrics
        return px / dm.scaledDensity * dm.density
    }

    /**
     * Largest width and height of the glyph bounds of 0 to 9 in this paint, so one column fits any
     * digit.
     */
    fun measureDigits(paint: Paint): Pair<Int, Int> {
        var maxWidth = 0
        var maxHeight = 0

        for (i in 0..9) {
            val bounds = Rect()
            paint.getTextBounds("$i", 0, 1, bounds)
            maxWidth = max(maxWidth, bounds.width())
            maxHeight = max(maxHeight, bounds.height())
        }

        return Pair(maxWidth, maxHeight)
    }

    /**
     * Animates fadeAlpha from 0 to 1 over 200 ms.
     */
    fun startFadeIn() {
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200L
            addUpdateListener(::onFadeUpdate)
            start()
        }
    }

    /**
     * Top-layer roll for one column: animates digitTopYs[index] linearly from fromY to toY, and on
     * end advances digitCounts by 2 and starts the next link. Example with 1500 ms and target 6:
     * each roll takes 500; 0 leaves in 250, 2 and 4 pass in 500 each, and 6 settles at noScoreY in
     * 250, ending at 1500.
     */
    private fun startDigitRoll(
        index: Int,
        duration: Long,
        fromY: Float,
        toY: Float,
    ) {
        // Stops the chain while setScoreData is ending animators.
        if (animationCancelled) return
        digitRollAnimator = ValueAnimator.ofFloat(fromY, toY).setDuration(duration).also {
            runningAnimators.add(it)
        }
        digitRollAnimator?.apply {
            interpolator = LinearInterpolator()
            addUpdateListener { onDigitUpdate(index, it) }

            addListener(
                object : EmptyAnimatorListener() {
                    // Runs after cancel and end as well as after a normal finish, which is why
                    // startDigitRoll checks animationCancelled first.
                    override fun onAnimationEnd(animation: Animator) {
                        // Check if we should continue rolling
                        if (targetDigits[index] == 0 && digitCounts[index] < 10 ||
                            targetDigits[index] != 0 && digitCounts[index] + 2 <= targetDigits[index]
                        ) {
                            // Target 0 rolls through 2, 4, 6 and 8 up to 10, which is 0 mod 10.
                            // Other targets stop once the next even value would pass them, so an
                            // odd target leaves this layer above the clip.
                            digitCounts[index] += 2
                            if (digitCounts[index] % 10 == targetDigits[index]) {
                                // The final half-length roll brings the target digit up from below
                                // to its resting baseline.
                                val now = digitDurations[index] / 2
                                startDigitRoll(index, now, digitBottomY, noScoreY)
                            } else {
                                val now = digitDurations[index]
                                startDigitRoll(index, now, digitBottomY, digitTopY)
                            }
                        }
                    }
                },
            )

            start()
        }
    }

    /**
     * Same as measureDigits with both sizes enlarged by 10% and truncated, for example 40 px
     * becomes 44; used to size scoreRect and the baseline below the clip.
     */
    fun measureDigitsPadded(paint: Paint): Pair<Int, Int> {
        var maxWidth = 0
        var maxHeight = 0

        for (i in 0..9) {
            val bounds = Rect()
            paint.getTextBounds("$i", 0, 1, bounds)
            maxWidth = max(maxWidth, bounds.width())
            maxHeight = max(maxHeight, bounds.height())
        }

        val paddedWidth = (maxWidth * 1.1f).toInt()
        val paddedHeight = (maxHeight * 1.1).toInt()

        return Pair(paddedWidth, paddedHeight)
    }

    /**
     * Bottom-layer roll, the same chain as startDigitRoll but on digitBottomYs and digitSteps,
     * which start at 1. With target 6 and 500 ms rolls, 1, 3 and 5 pass in 500 each and the chain
     * stops at 1500 because 7 exceeds 6. With target 5 the roll time is 600: 1 and 3 pass in 600
     * each and 5 settles in 300.
     */
    private fun startUnitRoll(
        index: Int,
        durationMs: Long,
        fromY: Float = digitBottomY,
        toY: Float = digitTopY,
    ) {
        if (animationCancelled) return
        unitRollAnimator =
            ValueAnimator.ofFloat(fromY, toY)
                .setDuration(durationMs)
                .also {
                    runningAnimators.add(it)
                }
                .apply {
                    interpolator = LinearInterpolator()
                    addUpdateListener { onUnitUpdate(index, it) }

                    addListener(
                        object : EmptyAnimatorListener() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Check if we should continue rolling
                                if (targetDigits[index] == 0 && digitSteps[index] + 2 < 11 ||
                                    targetDigits[index] != 0 && digitSteps[index] + 2 <= targetDigits[index]
                                ) {
                                    // Target 0 ends this layer after 9 (1 to 9 in steps of 2),
                                    // leaving it above the clip; even targets stop at the last odd
                                    // value below them.
                                    digitSteps[index] += 2
                                    // Equality can hold only for odd targets, which end with a
                                    // half-length roll to noScoreY.
                                    if (digitSteps[index] == targetDigits[index]) {
                                        val now = digitDurations[index] / 2
                                        startUnitRoll(index, now, digitBottomY, noScoreY)
                                    } else {
                                        startUnitRoll(index, digitDurations[index])
                                    }
                                }
                            }
                        },
                    )

                    start()
                }
    }

    private fun onDigitUpdate(
        index: Int,
        valueAnimator: ValueAnimator,
    ) {
        digitTopYs[index] = valueAnimator.animatedValue as Float
        invalidate()
    }

    private fun onFadeUpdate(valueAnimator: ValueAnimator) {
        fadeAlpha = valueAnimator.animatedValue as Float
        invalidate()
    }

    private fun onUnitUpdate(
        index: Int,
        valueAnimator: ValueAnimator,
    ) {
        digitBottomYs[index] = valueAnimator.animatedValue as Float
        invalidate()
    }

    private fun onCountUpdate(animation: ValueAnimator) {
        arcProgress = animation.animatedValue as Float
    }

    /**
     * Starts the roll chains and the arc animation only for a non-null score that is at least
     * minScore and has exactly three digits; anything else, for example 1000 or 99, only redraws.
     * For each column the roll time is animationDuration divided by half the digit (by 5 for 0):
     * 1500 ms gives 500 ms for digit 6 and 300 ms for digit 0.
     */
    private fun applyScore(
        score: Int?,
        minScore: Int,
        animationDuration: Long,
        maxScore: Int,
    ) {
        if (score == null || score < minScore || score.toString().length != targetDigits.size) {
            // Just update UI with default state
            invalidate()
        } else {
            score.toString().forEachIndexed { i, it ->
                targetDigits[i] = "$it".toInt()
                val digitTiming = if (targetDigits[i] == 0) 5f else targetDigits[i] / 2f
                digitDurations[i] = (animationDuration / digitTiming).toLong()
                // Set up initial rolls
                startDigitRoll(i, digitDurations[i] / 2, noScoreY, digitTopY)
                // A 1 is reached by one bottom-layer roll straight to rest over the whole
                // duration, while the top layer's 0 leaves in half of 3000 ms.
                if (targetDigits[i] == 1) {
                    startUnitRoll(i, animationDuration, toY = noScoreY)
                } else {
                    startUnitRoll(i, digitDurations[i])
                }
            }
            // Arc target fraction, capped at maxScore: 700 in 300..850 gives 400 / 550 ≈ 0.73; an
            // empty range gives 0.
            val range = maxScore - minScore
            val progress =
                if (range == 0) {
                    0f
                } else {
                    (min(score, maxScore) - minScore).toFloat() / range
                }
            startCountUp(progress)
        }
    }

    /**
     * Replaces the displayed data and restarts the animation; scoreSize is in dp, and a null score
     * shows the error state.
     */
    fun setScoreData(
        score: Int? = null,
        scoreSize: Float? = null,
        minScore: Int = 300,
        maxScore: Int = 850,
        ratingText: String,
        animationDuration: Long = 1500L,
        dateText: String? = null,
        useFont: Boolean = false,
    ) {
        this.ratingText = ratingText
        this.dateText = dateText
        this.score = score
        // Asks for a new layout; onSizeChanged re-derives scoreRect and the baselines only when
        // the view size changes.
        scoreSize?.let {
            setScoreTextSize(it)
            this@ScoreView.requestLayout()
        }
        this.minScore = minScore
        this.maxScore = maxScore
        useThemeFont = useFont
        this.animationDuration = animationDuration
        // The date text width feeds into onMeasure, so a new date triggers a remeasure.
        dateText?.let { this@ScoreView.requestLayout() }

        // Cancel all ongoing animations
        animationCancelled = true
        this.clearAnimation()
        digitRollAnimator?.cancel()
        digitRollAnimator?.end()
        digitRollAnimator = null
        unitRollAnimator?.cancel()
        unitRollAnimator?.end()
        unitRollAnimator = null
        // Ending the arc animator runs its end listener, which starts a new fade-in; the cancel on
        // the next line then stops that fade, so the order of these two lines matters.
        progressAnimator?.end()
        fadeInAnimator?.cancel()
        // Calling end() on each roll fires its end listener, which returns early because
        // animationCancelled is true.
        try {
            runningAnimators.withIndex().forEach {
                it.value.end()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reset state
        runningAnimators.clear()
        digitCounts = arrayOf(0, 0, 0)
        digitSteps = arrayOf(1, 1, 1)
        targetDigits = arrayOf(0, 0, 0)
        digitDurations = arrayOf(200L, 200L, 200L)
        digitTopYs = arrayOf(0f, 0f, 0f)
        digitBottomYs = arrayOf(0f, 0f, 0f)
        digitTopY = digitTopYSecond
        digitBottomY = digitBottomYSecond

        fadeAlpha = 0f
        // Reset other animation states
        arcProgress = 0f
        animationCancelled = false

        // Deferred to a later main-thread message; the arguments are passed explicitly, not read
        // from the fields.
        post { applyScore(score, minScore, animationDuration, maxScore) }
    }

    /**
     * Animates arcProgress from 0 to targetProgress over animationDuration; its end starts the
     * label and date fade-in.
     */
    fun startCountUp(targetProgress: Float) {
        progressAnimator = ValueAnimator.ofFloat(0f, targetProgress).apply {
            duration = animationDuration
            addUpdateListener { animation ->
                onCountUpdate(animation)
            }
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    startFadeIn()
                }
            })
            start()
        }
    }

    /**
     * Also applied to the paint at once, though onDraw resets arcBgPaint.color from the fields on
     * every draw.
     */
    fun setErrorArcBgColor(color: Int) {
        errorArcBgColor = color
        arcBgPaint.color = color
    }

    /**
     * Writes scoreTextPaint directly; onDraw replaces that color with scoreTextColor or
     * noScoreTextColor, depending on the state.
     */
    fun setNoScoreTextColor(color: Int) {
        noScoreTextColor = color
        scoreTextPaint.color = color
    }

    fun setScoreTextColor(color: Int) {
        scoreTextColor = color
        scoreTextPaint.color = color
    }

    /**
     * Draws one of three states: a null score gives the error arc and icon, a score below minScore
     * gives dashes, and otherwise the rolling digits; the label and optional date are drawn in
     * every state.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        // Draw arc (background + progress)
        val sweepProgress = arcSweep * arcProgress

        // Rotating around the center makes angle 0 of drawArc point at arcRotation, so both arcs
        // start there.
        canvas.rotate(arcRotation, width / 2f, height / 2f)
        // The background arc covers only the unfilled part, from the end of the progress arc to
        // the end of the sweep.
        val rem = arcSweep - sweepProgress
        arcBgPaint.color = if (score == null) errorArcBgColor else arcBgColor
        canvas.drawArc(
            arcRect,
            sweepProgress,
            rem,
            false,
            arcBgPaint,
        )

        // Requiring strictly more than minScore keeps the alpha formula below from dividing by
        // zero. Alpha rises linearly to 255 as arcProgress reaches its target: score 575 in
        // 300..850 has target 0.5, so at 0.25 the alpha is 127.
        if (score != null && score!! > minScore) {
            progressPaint.alpha =
                ((arcProgress * 255 * (maxScore - minScore)) / (score!! - minScore)).toInt()
            canvas.drawArc(
                arcRect,
                0f,
                sweepProgress,
                false,
                progressPaint,
            )
        }
        canvas.restore()

        if (score != null && score!! >= minScore) {
            // Draw score digits (scrolling effect)
            scoreTextPaint.color = scoreTextColor
            canvas.save()
            // The clip hides digits while they are above or below scoreRect during a roll.
            canvas.clipRect(scoreRect)

            // Each column is centered in one third of scoreRect: with width 90 the centers are 15,
            // 45 and 75 from the left edge, and textAlign CENTER makes these the glyph centers.
            digitTopYs.indices.forEach { i ->
                // draw top number
                canvas.drawText(
                    (digitCounts[i] % 10).toString(),
                    (scoreRect.left + i * (scoreRect.width() / 3) + scoreRect.width() / 6).toFloat(),
                    digitTopYs[i],
                    scoreTextPaint,
                )
                // draw bottom number
                canvas.drawText(
                    digitSteps[i].toString(),
                    (scoreRect.left + i * (scoreRect.width() / 3) + scoreRect.width() / 6).toFloat(),
                    digitBottomYs[i],
                    scoreTextPaint,
                )
            }
            canvas.restore()
        } else if (score == null) {
            // invalid state
            val drawable = ContextCompat.getDrawable(context, iconResId)
            if (drawable != null) {
                // The icon is 4/9 of the width wide and 4/9 of the height tall, centered at 2/5 of
                // the height; in 450 × 450 it spans 125..325 horizontally and 80..280 vertically.
                val imageWidth = width * 4 / 9
                val imageHeight = height * 4 / 18
                val left = (width - imageWidth) / 2
                val top = (height * 2 / 5) - imageHeight
                val right = (width + imageWidth) / 2
                val bottom = (height * 2 / 5) + imageHeight
                drawable.setBounds(left, top, right, bottom)
                if (drawable is BitmapDrawable &&
                    (drawable.bitmap == null || drawable.bitmap.isRecycled)
                ) {
                    // skip.
                } else {
                    drawable.draw(canvas)
                }
            }
        } else {
            // A score below minScore shows dashes in noScoreTextColor, centered on the resting
            // baseline.
            scoreTextPaint.color = noScoreTextColor
            canvas.drawText(
                "----",
                scoreRect.left + scoreRect.width() / 2f,
                noScoreY,
                scoreTextPaint,
            )
        }

        // When set, the heading typeface and its size in sp replace the label paint's font on each
        // draw.
        if (useThemeFont) {
            val typefaceModel =
                ThemeUtils.loadTypeface(
                    context,
                    getTheme().headingFontFamily() ?: "",
                    getTheme().headingFontWeight() ?: "",
                    getTheme().headingFontSize() ?: 0,
                )
            val sp =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    typefaceModel?.size?.toFloat() ?: 0f,
                    resources.displayMetrics,
                )
            ratingTextPaint.typeface = typefaceModel?.typeface
            ratingTextPaint.textSize = sp
        }
        // The label and date fade in only when the score is above minScore; otherwise their paint
        // alpha is left as it is.
        ratingText?.let { label ->
            // draw textLabel
            if ((score ?: 0) > minScore) ratingTextPaint.alpha = (fadeAlpha * 255).toInt()
            // The label baseline sits one line height (descent minus ascent) above digitBottomY.
            val y =
                (
                    digitBottomY -
                        (ratingTextPaint.fontMetrics.let { it.descent - it.ascent })
                )
            val x = (width / 2f) - (ratingTextPaint.measureText(label) / 2)
            canvas.drawText(
                label,
                x,
                y,
                ratingTextPaint,
            )
        }
        dateText?.let { label ->
            if ((score ?: 0) > minScore) dateTextPaint.alpha = (fadeAlpha * 255).toInt()
            // Subtracting fontMetrics.bottom puts the lowest glyph extent on the view's bottom
            // edge.
            val y = (
                (
                    height -
                        dateTextPaint.fontMetrics.bottom
                    )
            )
            val x = (width / 2f) - (dateTextPaint.measureText(label) / 2)
            canvas.drawText(
                label,
                x,
                y,
                dateTextPaint,
            )
        }
    }

    /**
     * Derives the digit area and baselines from the score paint. Example: digits 40 px high,
     * padded to 44, make scoreRect 66 px tall; noScoreY is then 20 px above its bottom (26 / 1.3),
     * digitBottomY is 44 px below it, and digitTopY is one descent above its top.
     */
    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Center digit display
        val dimens = measureDigitsPadded(scoreTextPaint)
        // scoreRect is three padded digit widths wide and 1.5 padded heights tall, centered in the
        // view.
        val digitHeight = (dimens.second * 1.5f).toInt()
        val left = (width - measureDigitsPadded(scoreTextPaint).first * 3) / 2
        val top = (height - digitHeight) / 2
        val right = (width + measureDigitsPadded(scoreTextPaint).first * 3) / 2
        val bottom = (height + digitHeight) / 2
        scoreRect = Rect(left, top, right, bottom)
        // Initialize digit positions
        digitTopYs.indices.forEach {
            // Top-layer baseline before the first roll frame.
            digitTopYs[it] =
                scoreRect.bottom -
                (scoreRect.height() - (measureDigits(scoreTextPaint).second * 1.5f)) / 2
        }
        noScoreY =
            scoreRect.bottom - (scoreRect.height() - (measureDigits(scoreTextPaint).second)) / 1.3f
        digitTopY = scoreRect.top - scoreTextPaint.fontMetrics.descent
        digitBottomY = scoreRect.bottom + measureDigitsPadded(scoreTextPaint).second.toFloat()
        digitTopYSecond = scoreRect.top - scoreTextPaint.fontMetrics.descent
        digitBottomYSecond = scoreRect.bottom + measureDigitsPadded(scoreTextPaint).second.toFloat()

        // Arc drawing area
        val strokeWidth = max(arcStrokeWidth, progressStrokeWidth)

        // The arc box is arcInset wide and centered, and it is inset by half the thicker stroke at
        // top and bottom so the stroke stays inside the view; at the measured width, arcLeft
        // equals half the stroke.
        val arcLeft = (w - arcInset) / 2f
        val arcTop = strokeWidth / 2f
        val arcRight = (w + arcInset) / 2f
        val arcBottom = h - strokeWidth / 2f
        arcRect = RectF(arcLeft, arcTop, arcRight, arcBottom)
    }

    /**
     * XML colors here act mostly as defaults, since theme colors replace them where the theme
     * gives a convertible value, and fonts always come from the theme. Sizes go through pxToSp, so
     * they ignore the font scale.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        val ta =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CommonScoreView,
            )

        minScore = ta.getInt(R.styleable.CommonScoreView_arc_min, minScore)
        maxScore = ta.getInt(R.styleable.CommonScoreView_arc_max, maxScore)
        animationDuration =
            ta.getInt(R.styleable.CommonScoreView_animation_duration, animationDuration.toInt())
                .toLong()

        arcRotation = ta.getFloat(R.styleable.CommonScoreView_arc_rotation, 150f)
        arcSweep = ta.getFloat(R.styleable.CommonScoreView_arc_sweep, 240f)
        arcStrokeWidth = ta.getDimension(R.styleable.CommonScoreView_arc_stroke_width, dpToPxRounded(4f))
        progressStrokeWidth =
            ta.getDimension(R.styleable.CommonScoreView_progress_stroke_width, dpToPxRounded(4f))
        progressColor = ta.getColor(R.styleable.CommonScoreView_arc_progress_color, progressColor)
        arcBgColor = ta.getColor(R.styleable.CommonScoreView_arc_bg_color, arcBgColor)
        scoreTextSize = pxToSp(
            ta.getDimension(R.styleable.CommonScoreView_score_text_size, dpToPx(24f)),
        )
        scoreTextColor = ta.getColor(R.styleable.CommonScoreView_score_text_color, scoreTextColor)
        ratingTextSize =
            pxToSp(ta.getDimension(R.styleable.CommonScoreView_rating_text_size, dpToPx(11f)))
        ratingTextColor = ta.getColor(R.styleable.CommonScoreView_rating_text_color, ratingTextColor)
        dateTextSize = pxToSp(ta.getDimension(R.styleable.CommonScoreView_date_text_size, dpToPx(11f)))
        dateTextColor = ta.getColor(R.styleable.CommonScoreView_date_text_color, dateTextColor)
        errorArcBgColor = ta.getColor(R.styleable.CommonScoreView_arc_error_bg_color, errorArcBgColor)
        iconResId = ta.getResourceId(R.styleable.CommonScoreView_icon_resource, iconResId)
        ta.recycle()

        scoreTextPaint = Paint()
        arcBgPaint = Paint()
        progressPaint = Paint()
        ratingTextPaint = Paint()
        dateTextPaint = Paint()

        // Theme colors take precedence over XML colors; the XML value remains only when toColorInt
        // returns null.
        arcBgColor = ThemeUtils.toColorInt(getTheme().trackColor()) ?: arcBgColor
        progressColor = ThemeUtils.toColorInt(getTheme().primaryColor()) ?: progressColor
        scoreTextColor = ThemeUtils.toColorInt(getTheme().primaryColor()) ?: scoreTextColor
        ratingTextColor = ThemeUtils.toColorInt(getTheme().subtitleColor()) ?: ratingTextColor
        dateTextColor = ThemeUtils.toColorInt(getTheme().subtitleColor()) ?: dateTextColor
        errorArcBgColor = ThemeUtils.toColorInt(getTheme().errorColor()) ?: errorArcBgColor
        scoreTextPaint.typeface =
            ThemeUtils.loadTypeface(
                context,
                getTheme().headingFontFamily() ?: "",
                getTheme().headingFontWeight() ?: "",
                0,
            )?.typeface
        ratingTextPaint.typeface =
            ThemeUtils.loadTypeface(
                context,
                getTheme().bodyFontFamily() ?: "",
                getTheme().bodyFontWeight() ?: "",
                0,
            )?.typeface
        dateTextPaint.typeface =
            ThemeUtils.loadTypeface(
                context,
                getTheme().bodyFontFamily() ?: "",
                getTheme().bodyFontWeight() ?: "",
                0,
            )?.typeface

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
            strokeWidth = arcStrokeWidth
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

        dateTextPaint.apply {
            isAntiAlias = true
            textSize = dateTextSize
            color = dateTextColor
        }
    }

    /**
     * The 0.5 makes a later toInt round to the nearest value instead of truncating.
     */
    private fun dpToPxRounded(dp: Float): Float = dp * context.resources.displayMetrics.density + 0.5f

    private fun dpToPx(dp: Float): Float = dp * context.resources.displayMetrics.density

    /**
     * AT_MOST gives 150 dp per side. The width may grow to fit the date text, then both sides are
     * reduced to the smaller one, so the view is always square: EXACTLY 300 × 200 becomes 200 ×
     * 200.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        var desiredHeight = MeasureSpec.getSize(heightMeasureSpec)

        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            desiredWidth = dpToPxRounded(150f).toInt()
        }

        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            desiredHeight = dpToPxRounded(150f).toInt()
        }

        val strokeWidth = max(arcStrokeWidth, progressStrokeWidth)

        val bottomTextWidth = dateTextPaint.measureText(dateText ?: "")
        if (bottomTextWidth > desiredWidth.toFloat()) {
            val ceil = Math.ceil(bottomTextWidth.toDouble()).toFloat()
            desiredWidth = ceil.toInt()
        }
        desiredWidth = desiredWidth.coerceAtMost(desiredHeight)
        desiredHeight = desiredHeight.coerceAtMost(desiredWidth)

        // Arc box width used by onSizeChanged, leaving room for the stroke.
        arcInset = desiredWidth.toFloat() - strokeWidth

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    private fun getTheme() = themeLazy.value

    /**
     * Uses the Koin of the object findActivity returns when it implements ComponentCallbacks,
     * through Koin's Android extension; otherwise the default Koin instance.
     */
    override fun getKoin(): Koin =
        findActivity()?.let { activity ->
            (activity as? ComponentCallbacks)?.getKoin()
        } ?: super.getKoin()

    /**
     * Leaves only onAnimationEnd to implement; the framework calls it after cancel and end as well
     * as after a normal finish.
     */
    private abstract class EmptyAnimatorListener : Animator.AnimatorListener {
        final override fun onAnimationStart(animation: Animator) {}

        final override fun onAnimationRepeat(animation: Animator) {}

        final override fun onAnimationCancel(animation: Animator) {}
    }
}
