/*
 * Draws a horizontal challenge progress bar from stacked image views inflated from a layout: a
 * tinted total track, a tinted fill with its own border, and text views for the current count, the
 * maximum and an optional status message. Numbers come either from XML attributes at construction
 * or from the state property. updateViews formats them and resizes the fill through
 * getProcessWidth, which measures the labels against the view's own width. Because that width is
 * zero until layout, onSizeChanged posts a redraw once the size is known. A non-blank progressText
 * switches to status mode, where the bar is drawn full and only the message shows.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.aldania.go2bank.R
import kotlin.math.max
import util.DpUtils as ArgumentsUtil
import util.NumberFormatter

class ChallengesProgressView :FrameLayout{
    /**
     * Shown in totalText; when it equals currentValue the bar is treated as complete and drawn
     * full.
     */
    private var maxValue:Int = 0
    private var currentValue:Int = 0
    private var totalImage:ImageView
    private var progressImage:ImageView
    private var progressBorderImage:ImageView
    private var borderImage:ImageView
    private var totalText:TextView
    private var progressText:TextView
    private var statusText:TextView
    /**
     * Assigning a state redraws at once. A non-blank progressText takes precedence, and the
     * counters are then not copied from the state. Otherwise progressSize becomes maxValue and
     * totalSize becomes currentValue before updateViews runs. The stored state lets onSizeChanged
     * repeat the same choice later.
     */
    var state:ProgressBarState = ProgressBarState()
        set(value) {
            field = value
            val text = value.progressText
            if(!text.isBlank()){
                setStatus(text)
                return
            }
            maxValue = value.progressSize
            currentValue = value.totalSize
            updateViews()
        }

    data class ProgressBarState(val totalSize:Int = 0, val progressSize:Int = 0, val progressText:String = "")

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        /**
         * Inflated without attaching so the root can be clipped to its outline before addView adds
         * it as the only child.
         */
        val view = LayoutInflater.from(context).inflate(R.layout.view_challenges_process, this, false)
        totalImage = view.findViewById<ImageView>(R.id.image_challenges_total)
        progressImage = view.findViewById<ImageView>(R.id.image_challenges_progress)
        progressBorderImage = view.findViewById<ImageView>(R.id.image_challenges_progress_boarder)
        borderImage = view.findViewById<ImageView>(R.id.image_challenges_boarder)
        totalText = view.findViewById<TextView>(R.id.text_challenges_total)
        progressText = view.findViewById<TextView>(R.id.text_challenges_progress)
        statusText = view.findViewById<TextView>(R.id.text_challenges_progress_status)
        view.clipToOutline = true
        addView(view)
        attrs?.let{
            // Attributes are read by index. The defaults are primary fill, black track, white
            // text, 14sp, a maximum of 2 and a current value of 0.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ChallengesProgressView)
            setProgressColor(ta.getColor(0, ContextCompat.getColor(context, R.color.primary)))
            setProgressTotalColor(ta.getColor(3, ContextCompat.getColor(context, R.color.black)))
            setProgressTextColor(ta.getColor(1, ContextCompat.getColor(context, R.color.white)))
            // getDimension returns pixels, so dividing by scaledDensity converts back to sp for
            // setTextSize. The default is 14sp expressed in pixels, so it round-trips to 14.
            setTextSize(ta.getDimension(2, 14.0f * context.resources.displayMetrics.scaledDensity) / context.resources.displayMetrics.scaledDensity)
            maxValue = ta.getInt(6, 2)
            currentValue = ta.getInt(4, 0)
            ta.recycle()
            updateViews()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the redraw runs after the current size pass, when width holds the new value
        // that getProcessWidth reads. It mirrors the choice made in the state setter.
        post{
            if(state.progressText.isBlank()) updateViews() else setStatus(state.progressText)
        }
    }

    /**
     * Setting both counters to 10 makes getProcessWidth take its full-width branch. updateViews
     * runs first because it resets every visibility; the lines after it then swap the numbers for
     * the status text.
     */
    private fun setStatus(status:String){
             maxValue = 10
             currentValue = 10
             updateViews()
             progressImage.visibility = VISIBLE
             statusText.visibility = VISIBLE
             statusText.text = status
             progressText.visibility = INVISIBLE
             totalText.visibility = INVISIBLE
    }

    fun updateViews(){
        progressImage.visibility = VISIBLE
        progressText.visibility = VISIBLE
        totalText.visibility = VISIBLE
        totalImage.visibility = VISIBLE
        statusText.visibility = INVISIBLE
        totalText.text = NumberFormatter.format(maxValue)
        progressText.text = NumberFormatter.format(currentValue)
        // update size
        val proWidth = getProcessWidth()
        progressImage.layoutParams.width = proWidth
        // The border is the fill width plus about 4dp, since densityDpi/160 is the dp scale. At
        // 480 dpi it adds 3 × 4 = 12 px.
        progressBorderImage.layoutParams.width = proWidth + (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 4).toInt()
    }

    /**
     * Returns the fill width in pixels. Example with width 300 px, maxValue 10 and currentValue 4:
     * the share is 4/10 × 300 = 120. That is raised to at least the progress label plus 14dp, then
     * lowered to at most the width minus the total label, 4dp and 12dp. Finally it is kept at or
     * above the challenges_progress_margin dimension. The upper clamp runs after the lower one, so
     * it wins when the label is wider than the space left.
     */
    private fun getProcessWidth():Int{
        var isMax = false
        if(maxValue == currentValue){
            isMax = true
        }
        val totalWidth = width.toFloat()
        // Equal counters, including 0 of 0, count as complete. The total label is hidden and the
        // fill spans the width minus about 5dp.
        if(isMax){
            totalText.visibility = INVISIBLE
            return totalWidth.toInt()  - (context.resources.displayMetrics.densityDpi.toFloat() / 160 * 5).toInt()
        }
        totalText.visibility = VISIBLE
        // Measuring with AT_MOST gives measuredWidth for the freshly set text even before the next
        // layout pass.
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
        val heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        progressText.measure(widthSpec, heightSpec)  // make sure we can get the real width.
        val progressTextWidth = progressText.measuredWidth.toFloat() + ArgumentsUtil.dpToPx(context, 14)
        totalText.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
        val totalTextWidth = totalText.measuredWidth.toFloat() + ArgumentsUtil.dpToPx(context, 4)
        val processMax = totalWidth - totalTextWidth - ArgumentsUtil.dpToPx(context, 12)
        // A maxValue of zero or less gives no ratio, so the fill just fits the progress label.
        var processWidth = if(maxValue > 0) {
            currentValue.toFloat() / maxValue * totalWidth
        }else{
            progressTextWidth
        }
        if(processWidth  < progressTextWidth){
            processWidth = progressTextWidth
        }
        if(processWidth > processMax){
            processWidth = processMax
        }
        return max(processWidth.toInt(), context.resources.getDimension(R.dimen.challenges_progress_margin).toInt())
    }

    /**
     * Each image view gets its own wrapped drawable from a separate lookup before tinting.
     */
    fun setProgressBoarderColor(@ColorInt color:Int){
        ContextCompat.getDrawable(context, R.drawable.bg_challenge_progress_tint)?.let{
            val drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(drawable, color)
            borderImage.setImageDrawable(drawable)
        }
        ContextCompat.getDrawable(context, R.drawable.bg_challenge_progress_tint)?.let{
            val drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(drawable, color)
            progressBorderImage.setImageDrawable(drawable)
        }
    }

    fun setProgressColor(@ColorInt color:Int){
            ContextCompat.getDrawable(context, R.drawable.bg_challenge_progress_tint)?.let{
            val drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(drawable, color)
            progressImage.setImageDrawable(drawable)
        }
    }

    /**
     * One color applies to all three labels, including the status text.
     */
    fun setProgressTextColor(@ColorInt color:Int){
        progressText.setTextColor(color)
        totalText.setTextColor(color)
        statusText.setTextColor(color)
    }

    fun setProgressTotalColor(@ColorInt color:Int){
        ContextCompat.getDrawable(context, R.drawable.bg_challenge_progress_tint)?.let{
            val drawable = DrawableCompat.wrap(it)
            DrawableCompat.setTint(drawable, color)
            totalImage.setImageDrawable(drawable)
        }
    }

    /**
     * Size is in sp; null leaves all three labels unchanged.
     */
    fun setTextSize(sizeSp:Float?){
        sizeSp?.let{
            totalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
    }

    /**
     * Null leaves the current typeface on all three labels.
     */
    fun setTypeface(typeface: Typeface?){
        typeface?.let {
            progressText.typeface = typeface
            totalText.typeface = typeface
            statusText.typeface = typeface
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
