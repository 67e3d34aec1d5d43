/*
 * Hosts a pie chart with text views for the month, the total, an empty-state message and an
 * up-or-down comparison. All of them are looked up by id once the layout's children have been
 * inflated. PieChartData groups the values such a screen shows, with the slice list left untyped.
 */
package com.aldania.cashback.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldania.go2bank.R

class CBRPieChartView
@JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    data class PieChartData(
        val monthDesc: String,
        val currentTotalNumber: Double,
        val lastTotalNumber: Double,
        val compareObject: String,
        val pieDataList: List<Any>
    )

    var pieChartView: PieChartView? = null
    var monthDescView: TextView? = null
    var totalNumberView: TextView? = null
    var emptyTextView: TextView? = null
    var ascendOrDescendIcon: ImageView? = null
    var ascendOrDescendView: TextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        pieChartView = findViewById(R.id.pie_chart_view)
        monthDescView = findViewById(R.id.tv_month_desc)
        totalNumberView = findViewById(R.id.tv_total_number)
        emptyTextView = findViewById(R.id.tv_pie_empty_text)
        pieChartView?.let {
            // The total text must fit inside the ring's inner circle
            val width = (it.radius - it.arcWidth) * 2
            // The cap is the ring's inner diameter: with the default radius of 106dp and ring
            // width of 21dp it is (106 − 21) × 2 = 170dp.
            totalNumberView?.maxWidth = width.toInt()
        }
        ascendOrDescendIcon = findViewById(R.id.iv_ascend_or_descend_from)
        ascendOrDescendView = findViewById(R.id.tv_ascend_or_descend_from)
    }

}
