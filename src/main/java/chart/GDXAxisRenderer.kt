/*
 * Draws the chart's x-axis labels as the base renderer does, after switching the label paint's
 * typeface for each label.
 */
package chart

import android.graphics.Canvas
import android.graphics.Typeface
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/** The credit score chart's month labels: the selected month ([selectedLabel]) in [selectedTypeface], the others in [normalTypeface]. */
class GDXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    var selectedLabel: String? = null
    var normalTypeface: Typeface? = null
    var selectedTypeface: Typeface? = null

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        // A label equal to selectedLabel is drawn in selectedTypeface, or in the default bold when
        // that is null; every other label uses normalTypeface, which may itself be null.
        mAxisLabelPaint.typeface = if (formattedLabel == selectedLabel) selectedTypeface ?: Typeface.DEFAULT_BOLD else normalTypeface
        super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees)
    }
}
