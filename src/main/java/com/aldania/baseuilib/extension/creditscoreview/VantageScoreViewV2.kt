/*
 * Shows a credit-score card that switches between a message layout and a score layout, driven by a
 * state string. setData stores the response and asks the companion's getScoreState to choose a
 * state, and updateState applies it: it toggles visibility, sets a density-scaled minimum height,
 * and fills in the score and date text. The chosen state stays in currentState, so a tap on the
 * view reports it to the registered listener. getScoreState reads the shared, mutable productType
 * and AccountDataHolder data to find the terms acceptance date, so productType needs its value
 * before setData runs.
 */
package com.aldania.baseuilib.extension.creditscoreview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.CreditScoreResponse

import xf.AccountDataHolder
import baseuibindings.ViewVantageScoreV2Binding as VantageScoreV2Binding
import theme.ThemeManager
import theme.ThemeProvider
import zm.DateFormatter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class VantageScoreViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var binding: VantageScoreV2Binding
    @JvmField
    var creditScoreResponse: CreditScoreResponse? = null
    @JvmField
    var clickListener: OnVantageScoreViewClickListener? = null
    @JvmField
    var currentState: String = "api_error"

    init {
        // Passing true attaches the inflated layout to this view, so the binding's root becomes
        // its child.
        binding = VantageScoreV2Binding.inflate(LayoutInflater.from(context), this, true)
        binding.setTheme(ThemeManager.currentTheme.getValue() as ThemeProvider)

        // The lambda reads currentState when the tap happens, so it always reports the latest
        // state, and it does nothing while no listener is set.
        setOnClickListener { clickListener?.onClick(currentState) }
    }

    /**
     * Formats the current moment in the device's default zone with US month names, used when no
     * score date exists.
     */
    private fun getCurrentDate(): String {
        val calendar = Calendar.getInstance()
        val timeZone = calendar.timeZone
        val sdf = SimpleDateFormat("MMM d, yyyy", Locale.US)
        sdf.timeZone = timeZone
        return sdf.format(calendar.time)
    }

    private fun getScoreUpdateDate(): String {
        // Falls back to an empty string when there is no score entry or update date.
        val dateString = creditScoreResponse?.creditScores?.firstOrNull()?.updatedDate ?: ""
        return DateFormatter.convertDateFormat(dateString,"yyyy-MM-dd'T'HH:mm:ss'Z'", "MMM d, yyyy")
    }

    fun updateState(state: String) {
        currentState = state
        when(state) {
            "not_enrolled" -> {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.layoutScore.visibility = View.GONE

                // Converts 80dp to pixels, e.g. 200 px at density 2.5; the score layouts use 103dp
                // instead, which is 258 px at that density.
                val height = Math.round(80 * context.resources.displayMetrics.density)
                binding.layoutContainer.minHeight = height

                binding.tvContent.setText(R.string.credit_score_content_apply_v2)
            }

            "score_not_available" -> {
                binding.layoutMessage.visibility = View.VISIBLE
                binding.layoutScore.visibility = View.GONE

                val height = Math.round(80 * context.resources.displayMetrics.density)
                binding.layoutContainer.minHeight = height

                binding.tvContent.setText(R.string.credit_score_content_auditing)
            }

            "score_zero" -> {
                binding.layoutMessage.visibility = View.GONE
                binding.layoutScore.visibility = View.VISIBLE

                val height = Math.round(103 * context.resources.displayMetrics.density)
                binding.layoutContainer.minHeight = height

                // No provider date exists here, so the caption uses today's date.
                binding.scoreView.setScoreData(0, rating = context.getString(R.string.score))
                binding.tvUpdateDate.text =
                    context.getString(R.string.credit_score_no_score_available_v2, getCurrentDate())
            }

            "score_normal" -> {
                binding.layoutMessage.visibility = View.GONE
                binding.layoutScore.visibility = View.VISIBLE

                val height = Math.round(103 * context.resources.displayMetrics.density)
                binding.layoutContainer.minHeight = height

                binding.scoreView.setScoreData(
                    creditScoreResponse?.creditScores?.firstOrNull()?.score?.toInt() ?: 0,
                    creditScoreResponse?.creditScoreDetail?.minScore?.toInt() ?: 300,
                    creditScoreResponse?.creditScoreDetail?.maxScore?.toInt() ?: 850,
                    creditScoreResponse?.creditScores?.firstOrNull()?.creditrating
                        ?: context.getString(R.string.score)
                )
                binding.tvUpdateDate.text =
                    context.getString(R.string.credit_score_update_date, getScoreUpdateDate())
            }

            else -> {
                binding.layoutMessage.visibility = View.GONE
                binding.layoutScore.visibility = View.VISIBLE

                val height = Math.round(103 * context.resources.displayMetrics.density)
                binding.layoutContainer.minHeight = height

                // A null score marks the not-available case, which every unrecognized state ends
                // up in.
                binding.scoreView.setScoreData(null, rating = context.getString(R.string.score_na))
                binding.tvUpdateDate.text = context.getString(R.string.credit_score_not_available)
            }
        }
    }

    fun setData(creditScoreResponse: CreditScoreResponse?) {
        // The response is stored first because the score_normal branch and getScoreUpdateDate read
        // this field.
        this.creditScoreResponse = creditScoreResponse
        updateState(getScoreState(creditScoreResponse))
    }

    fun setOnVantageScoreViewClickListener(listener: OnVantageScoreViewClickListener) {
        clickListener = listener
    }

    interface OnVantageScoreViewClickListener {
        fun onClick(state: String)
    }

    companion object VantageScoreViewUtils {
        @JvmField
        var productType = "cbl"

        fun isTermsOlderThan30Days(): Boolean {
            if(getTermsAcceptanceDate().isEmpty()) return false
            val date = DateFormatter.parseToCalendar(getTermsAcceptanceDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val currentDate = Calendar.getInstance()

            // Count the days from the terms acceptance up to now
            var days = 0
            // Steps the date forward one day at a time until it is no longer before now.
            // Acceptance 30.2 days ago takes 31 steps and returns true, exactly 30 days takes 30
            // steps and returns false, and a future date takes none.
            while (date.before(currentDate)) {
                date.add(Calendar.DATE,1)
                days++
            }
            return days > 30
        }

        fun getScoreState(response: CreditScoreResponse?): String {
            val firstScore = response?.creditScores?.firstOrNull()
            // With no score entry, acceptance more than 30 days ago gives score_zero, and anything
            // younger gives score_not_available.
            return if (firstScore == null) {
                if (isTermsOlderThan30Days()) "score_zero" else "score_not_available"
            } else {
                // A missing or zero score follows the same terms-age rule as a missing entry; only
                // a positive value gives score_normal.
                val score = firstScore.score?.toFloat() ?: 0f
                if (score > 0) "score_normal"
                else if (isTermsOlderThan30Days()) "score_zero" else "score_not_available"
            }
        }

        fun getTermsAcceptanceDate(): String {
            // cbl matches the EqCSACbl terms on the account details. Any other value uses the
            // first SCC account's EqCSA terms. No match yields an empty string, which
            // isTermsOlderThan30Days treats as not older.
            val isCblProduct = productType.equals("cbl")
            return if (isCblProduct) {
                val accountDetailsResponse = AccountDataHolder.accountDetailsResponse
                accountDetailsResponse?.termsacceptances?.firstOrNull { it.termsidentifier.equals("EqCSACbl") }?.termsacceptancedatetime
            } else {
                val sccAccount = AccountDataHolder.sccAccounts?.firstOrNull()
                sccAccount?.termsacceptances?.firstOrNull { it.termsidentifier.equals("EqCSA") }?.termsacceptancedatetime
            }
            ?: ""
        }
    }
}
