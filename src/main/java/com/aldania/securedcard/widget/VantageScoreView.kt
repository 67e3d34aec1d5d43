/*
 * Shows a credit score card in one of several layouts, chosen from a CreditScoreResponse passed to
 * setData. setData stores the response and picks a state string from its first score entry. The
 * private updateState then shows the apply prompt or the score area, sets the container's minimum
 * height and fills the gauge and date message, reading the stored response in the normal and zero
 * states. Here the state comes only from the response, with no terms acceptance check.
 */
package com.aldania.securedcard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import theme.ThemeManager
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse
import databinding.ViewVantageScoreBinding
import util.DateFormatter

class VantageScoreView : ConstraintLayout {
    private var creditScoreResponse: CreditScoreResponse? = null
    lateinit var binding: ViewVantageScoreBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = ViewVantageScoreBinding.inflate(LayoutInflater.from(context), this, true)
        binding.themeProvider = ThemeManager.getProvider()
        setOnClickListener {

        }
    }

    private fun updateState(state: String) {
        if (state == "not_enrolled") {
            binding.linLytNeedApply.visibility = View.VISIBLE
            binding.linLytVantageScoreArea.visibility = View.GONE
            binding.linLytOuterContainer.minHeight = dpToPx(80f)
            binding.txtViewScoreActionMsg.setText(R.string.credit_score_content_apply)
        } else if (state == "score_not_available") {
            binding.linLytNeedApply.visibility = View.VISIBLE
            binding.linLytVantageScoreArea.visibility = View.GONE
            binding.linLytOuterContainer.minHeight = dpToPx(80f)
            binding.txtViewScoreActionMsg.setText(R.string.credit_score_content_auditing)
        } else if (state == "score_zero") {
            binding.linLytNeedApply.visibility = View.GONE
            binding.linLytVantageScoreArea.visibility = View.VISIBLE
            binding.linLytOuterContainer.minHeight = dpToPx(103f)
            // The zero state still shows the response's update date, so a missing date is
            // reformatted from an empty string.
            binding.scoreView.setScoreData(
                0,
                rating = context.getString(R.string.score)
            )
            val msg = context.getString(
                R.string.credit_score_no_score_available,
                getScoreUpdateDate()
            )
            binding.txtViewScoreUpdateDate.text = msg
        } else if (state == "score_normal") {
            binding.linLytNeedApply.visibility = View.GONE
            binding.linLytVantageScoreArea.visibility = View.VISIBLE
            binding.linLytOuterContainer.minHeight = dpToPx(103f)
            // Missing values fall back to score 0, a 300 to 850 range and the generic score label;
            // only the first creditScores entry is used.
            binding.scoreView.setScoreData(
                creditScoreResponse?.creditScores?.firstOrNull()?.score?.toInt() ?: 0,
                creditScoreResponse?.creditScoreDetail?.minScore?.toInt() ?: 300,
                creditScoreResponse?.creditScoreDetail?.maxScore?.toInt() ?: 850,
                creditScoreResponse?.creditScores?.firstOrNull()?.creditrating
                    ?: context.getString(R.string.score)
            )
            val msg = context.getString(
                R.string.credit_score_update_date,
                getScoreUpdateDate()
            )
            binding.txtViewScoreUpdateDate.text = msg
        } else {
            binding.linLytNeedApply.visibility = View.GONE
            binding.linLytVantageScoreArea.visibility = View.VISIBLE
            binding.linLytOuterContainer.minHeight = dpToPx(103f)
            binding.scoreView.setScoreData(
                null,
                rating = context.getString(R.string.score_na)
            )
            val msg = context.getString(R.string.credit_score_not_available)
            binding.txtViewScoreUpdateDate.text = msg
        }
    }

    fun setData(response: CreditScoreResponse?) {
        this.creditScoreResponse = response
        // A present first entry with a score above zero is normal. Any other present entry,
        // including one with a null score, is score_zero. No entry at all, or a null response,
        // gives score_not_available. For example, a score of 0 always gives score_zero here,
        // whatever the terms acceptance date.
        if (response?.creditScores?.firstOrNull() != null) {
            if ((response.creditScores?.firstOrNull()?.score?.toFloat() ?: 0f) > 0f) {
                updateState("score_normal")
            } else {
                updateState("score_zero")
            }
        } else {
            updateState("score_not_available")
        }
    }

    private fun getScoreUpdateDate(): String {
        val updateDate = creditScoreResponse?.creditScores?.firstOrNull()?.updatedDate ?: ""
        // Uses full month names and a two-digit day, a different output pattern from
        // NewVantageScoreView.
        return DateFormatter.reformat(updateDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMMM dd, yyyy")
    }

    fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel in the same way: 80dp at density 1.5 gives 120 + 0.5,
        // truncated to 120.
        return (dp * density + 0.5f).toInt()
    }

    interface VantageScoreListener
    fun setOnVantageScoreViewClickListener(listener: VantageScoreListener) {}

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
