/*
 * Handles taps on the credit score line chart by reading and writing CreditScoreDetailFragment's
 * shared fields directly. A selection marks the tapped point, highlights its month label and maps
 * it to a scoreHistory entry. When that entry differs from the one shown, it refreshes the
 * captions, score gauge and history list. Clearing the selection restores the last stored
 * highlight, so a point stays selected.
 */
package com.renmenia.creditscore.presentation.detail

import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.utils.DateHelper
import com.renmenia.greendotmobilesdk.R

internal class ChartSelectionListener(private val fragment: CreditScoreDetailFragment) :
    OnChartValueSelectedListener {
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        fragment.highlight = highlight

        // A null entry yields 7, which skips the month label and clamps to history index 0 below.
        val x = entry?.x?.toInt() ?: 7

        if (x in 0 until 7) {
            val month = fragment.monthLabels[x]
            fragment.xAxisRenderer?.highlightLabel = month
        }

        val dataSet = fragment.binding.chart.data.dataSets[0] as LineDataSet

        val values = ArrayList<Entry>()

        // Only the matching point gets the highlight icon, and every other point loses any earlier
        // one. entry!! is reached only after entry?.x matched, so entry is non-null there.
        dataSet.values.forEach { e ->
            if (e.x == entry?.x && e.y == entry!!.y)
                values.add(
                    Entry(
                        e.x,
                        e.y,
                        ContextCompat.getDrawable(
                            fragment.requireContext(),
                            R.drawable.gd_sdk_ic_chart_highlight
                        ),
                    )
                )
            else
                values.add(Entry(e.x, e.y, null))
        }


        dataSet.values = (values)
        dataSet.notifyDataSetChanged()


        // Chart x runs opposite to history order: x = 2 gives index 3, x = 5 gives 0, and x = 6
        // gives -1, which is clamped to 0.
        var selectedPositionIndex = 5 - x
        if (selectedPositionIndex < 0) selectedPositionIndex = 0

        fragment.currentScore = fragment.scoreHistory[selectedPositionIndex]

        // visibleMonths holds the index already shown, so reselecting the same point skips the
        // refresh.
        if (fragment.visibleMonths != selectedPositionIndex) {
            // Update the date labels and the score view for the selected month
            val updatedDate = fragment.currentScore?.updatedDate.orEmpty()
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
            val monthNumber = DateHelper.getDateField(
                updatedDate,
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                java.util.Calendar.MONTH
            ) + 1
            fragment.binding.captionText.text =
                DateHelper.formatMonthNumber(
                    number = monthNumber.toString(),
                    format = "MMMM"
                )
            fragment.binding.scoreText.text =
                fragment.getString(
                    R.string.gd_sdk_credit_score_last_updated, DateHelper.convertUtcToLocal(
                        dateStr = updatedDate,
                        utcTimePatten = "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        localTimePatten = "MMMM d, yyyy"
                    )
                )
            // The first update animates over 1500 ms and later ones over 300 ms, since
            // pendingCount is raised right after.
            fragment.binding.vantageScoreView.setScoreData(
                score = fragment.currentScore?.score?.toInt() ?: 0,
                scoreSize = fragment.themeModel.creditScoreTextSize
                    ?.toFloat(),
                minScore = fragment.creditScoreResponse?.minScore?.toInt()
                    ?: 300,
                maxScore = fragment.creditScoreResponse?.maxScore?.toInt()
                    ?: 850,
                ratingText = fragment.currentScore?.creditRating
                    ?: fragment.getString(R.string.gd_sdk_credit_score_score),
                animationDuration = if (fragment.pendingCount < 1) 1500L else 300L,
                useFont = false
            )

            fragment.pendingCount++

            fragment.bindHistoryList()
            fragment.binding.chart.invalidate()
        }

        fragment.visibleMonths = selectedPositionIndex
    }

    override fun onNothingSelected() {
        val tag = ChartSelectionListener::class.java.simpleName
        GDLogger.debug("$tag --> onNothingSelected")
        // Waits 200 ms and then reapplies the stored highlight, so tapping empty space does not
        // drop the selection.
        fragment.binding.chart.postDelayed({
            highlightSelectedPoint(fragment)
        }, 200L)
    }

    companion object {
        fun highlightSelectedPoint(fragment: CreditScoreDetailFragment) {
            val highlight = fragment.highlight
            if (highlight != null) {
                fragment.binding.chart.highlightValue(highlight)
            }
        }
    }
}
