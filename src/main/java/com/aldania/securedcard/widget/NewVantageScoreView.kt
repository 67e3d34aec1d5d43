/*
 * Displays a credit score card whose layout switches between an apply prompt, a score gauge and a
 * not-available message, based on a string state. Callers pass a CreditScoreResponse to setData,
 * which stores it and gets a state from the companion's getScoreState; updateState then shows one
 * container, hides the other, sets the minimum height and fills the gauge and message. The stored
 * response and the current state are shared: the normal branch reads the response, and a click
 * reports the current state to the registered listener. The companion's expiry check reads the
 * first account's terms acceptance date from AccountDataHolder.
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import databinding.NewViewVantageScoreBinding
import xf.AccountDataHolder
import util.DateFormatter

class NewVantageScoreView : ConstraintLayout {
    private var listener: OnVantageScoreClickListener? = null
    private var creditScoreResponse: CreditScoreResponse? = null
    /**
     * Starts as STATE_API_ERROR, so a click before any updateState call reports that state, though
     * the layout is not changed until updateState runs.
     */
    private var state: String = STATE_API_ERROR
    lateinit var binding: NewViewVantageScoreBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = NewViewVantageScoreBinding.inflate(LayoutInflater.from(context), this, true)
        binding.themeProvider = ThemeManager.getProvider()
        // Set on the whole layout; with no listener registered, a click does nothing.
        setOnClickListener {
            listener?.onVantageScoreClick(state)
        }
    }

    /**
     * Public, so callers can force a state such as STATE_NOT_ENROLLED, which getScoreState never
     * returns; any other unknown string, including STATE_API_ERROR, goes to the else branch.
     */
    fun updateState(state: String) {
        this.state = state
        when (state) {
            STATE_NOT_ENROLLED -> {
                binding.linLytNeedApply.visibility = View.VISIBLE
                binding.linLytVantageScoreArea.visibility = View.GONE
                binding.linLytOuterContainer.minHeight = dpToPx(80f)
                binding.txtViewScoreActionMsg.setText(R.string.credit_score_content_apply_v2)
            }
            STATE_SCORE_NOT_AVAILABLE -> {
                binding.linLytNeedApply.visibility = View.VISIBLE
                binding.linLytVantageScoreArea.visibility = View.GONE
                binding.linLytOuterContainer.minHeight = dpToPx(80f)
                binding.txtViewScoreActionMsg.setText(R.string.credit_score_content_auditing)
            }
            // Shows a zero gauge and dates the message with today's date, not the response's
            // update date.
            STATE_SCORE_ZERO -> {
                binding.linLytNeedApply.visibility = View.GONE
                binding.linLytVantageScoreArea.visibility = View.VISIBLE
                binding.linLytOuterContainer.minHeight = dpToPx(103f)
                binding.scoreView.setScoreData(
                    score = 0,
                    rating = context.getString(R.string.score)
                )
                val msg = context.getString(
                    R.string.credit_score_no_score_available_v2,
                    formatCurrentDate("MMM d, yyyy")
                )
                binding.txtViewScoreUpdateDate.text = msg
            }
            STATE_SCORE_NORMAL -> {
                binding.linLytNeedApply.visibility = View.GONE
                binding.linLytVantageScoreArea.visibility = View.VISIBLE
                binding.linLytOuterContainer.minHeight = dpToPx(103f)
                // Only the first creditScores entry is read; missing fields fall back to score 0,
                // a 300 to 850 range and the generic score label, which is also what shows if this
                // state is forced before setData.
                binding.scoreView.setScoreData(
                    score = creditScoreResponse?.creditScores?.firstOrNull()?.score?.toInt() ?: 0,
                    minValue = creditScoreResponse?.creditScoreDetail?.minScore?.toInt() ?: 300,
                    maxValue = creditScoreResponse?.creditScoreDetail?.maxScore?.toInt() ?: 850,
                    rating = creditScoreResponse?.creditScores?.firstOrNull()?.creditrating
                        ?: context.getString(
                            R.string.score
                        )
                )
                val msg = context.getString(
                    R.string.credit_score_update_date,
                    getScoreUpdateDate()
                )
                binding.txtViewScoreUpdateDate.text = msg
            }
            else -> {
                binding.linLytNeedApply.visibility = View.GONE
                binding.linLytVantageScoreArea.visibility = View.VISIBLE
                binding.linLytOuterContainer.minHeight = dpToPx(103f)
                binding.scoreView.setScoreData(
                    score = null,
                    rating = context.getString(R.string.score_na)
                )
                val msg = context.getString(R.string.credit_score_not_available)
                binding.txtViewScoreUpdateDate.text = msg
            }
        }
    }

    fun setData(response: CreditScoreResponse?) {
        // Stored before updateState because the normal branch reads this field.
        this.creditScoreResponse = response
        updateState(getScoreState(response))
    }

    fun setOnVantageScoreViewClickListener(listener: OnVantageScoreClickListener) {
        this.listener = listener
    }

    /**
     * Reformats the first score's updatedDate from a UTC timestamp without milliseconds to
     * abbreviated month, day and year; a missing date is passed on as an empty string.
     */
    private fun getScoreUpdateDate(): String {
        val updateDate = creditScoreResponse?.creditScores?.firstOrNull()?.updatedDate ?: ""
        return DateFormatter.reformat(updateDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "MMM d, yyyy")
    }

    fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 103dp at density 1.5 gives
        // 154.5 + 0.5 = 155.
        return (dp * density + 0.5f).toInt()
    }

    interface OnVantageScoreClickListener {
        fun onVantageScoreClick(state: String)
    }

    companion object {
        const val STATE_NOT_ENROLLED = "not_enrolled"

        // score data not available
        const val STATE_SCORE_NOT_AVAILABLE = "score_not_available"

        // score not greater than zero
        const val STATE_SCORE_ZERO = "score_zero"

        // normal score, greater than zero
        const val STATE_SCORE_NORMAL = "score_normal"

        // initial state before any data is set
        const val STATE_API_ERROR = "api_error"
        const val TERMS_IDENTIFIER = "EqCSA"

        /**
         * Looks only at the first SCC account and returns the acceptance time of its first terms
         * entry whose identifier matches TERMS_IDENTIFIER, or an empty string when there is no
         * account, list or match.
         */
        fun getTermsAcceptanceDateTime(): String {
            val acptDateTime =
                AccountDataHolder.sccAccounts?.firstOrNull()?.termsacceptances?.filter {
                    it.termsidentifier == TERMS_IDENTIFIER
                }?.firstOrNull()?.termsacceptancedatetime
            if (acptDateTime != null) {
                return acptDateTime
            }
            return ""
        }

        /**
         * A first score above zero is normal. A missing or non-positive score becomes
         * STATE_SCORE_ZERO once the terms acceptance is more than 30 days old, and
         * STATE_SCORE_NOT_AVAILABLE before that or when no acceptance exists.
         */
        fun getScoreState(response: CreditScoreResponse?): String {
            val score = response?.creditScores?.firstOrNull()?.score?.toFloat() ?: 0f
            return if (score > 0f) {
                STATE_SCORE_NORMAL
            } else {
                if (isScoreExpired()) {
                    STATE_SCORE_ZERO
                } else {
                    STATE_SCORE_NOT_AVAILABLE
                }
            }
        }

        /**
         * Formats the current time in the device's default time zone; Locale.US keeps month names
         * in English whatever the device language.
         */
        fun formatCurrentDate(
            localTimePatten: String
        ): String {
            val calendar: Calendar = Calendar.getInstance()
            val tz = calendar.timeZone
            val sdf = SimpleDateFormat(
                localTimePatten,
                Locale.US
            )
            sdf.timeZone = tz
            return sdf.format(calendar.time)
        }

        fun isScoreExpired(): Boolean {
            // try to get Terms acceptance date
            val termsDate = getTermsAcceptanceDateTime()
            // no Terms requirement found
            if (termsDate.isEmpty()) {
                return false
            }
            // Reads the acceptance time a second time and expects milliseconds in the timestamp,
            // unlike the pattern used for the score update date.
            val scoreDate =
                DateFormatter.parse(getTermsAcceptanceDateTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val calNow = Calendar.getInstance()
            val calDate = scoreDate
            // check 30 day expired
            var diffDays = 0
            // Counts days by moving the parsed calendar forward one day at a time until it reaches
            // now, so part of a day counts as a whole day. An acceptance 30 days and one hour ago
            // takes 31 steps and returns true, while one 29.5 days ago takes 30 steps and returns
            // false.
            while (calDate.before(calNow)) {
                calDate.add(Calendar.DATE, 1)
                diffDays++
            }
            return diffDays > 30
        }
    }
}
