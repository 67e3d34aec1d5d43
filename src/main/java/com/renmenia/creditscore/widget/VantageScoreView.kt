/*
 * A score card view inflates its binding on creation and shows one of several display states for a
 * CreditScoreInfo. setData keeps the data and applies the state that the companion resolver picks.
 * applyState switches between the primary group (score arc plus a caption) and the secondary group
 * (a subtitle only), and sets a minimum height for each. A click copies the stored data into
 * CreditScoreHolder and then reports the current state string to the registered listener. The
 * theme colors come from Koin, looked up through the hosting activity when it provides one.
 */
package com.renmenia.creditscore.widget

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renmenia.commonui.ext.findActivity
import com.renmenia.core.utils.DateHelper
import com.renmenia.creditscore.data.CreditScoreHolder
import com.renmenia.creditscore.databinding.CreditScoreBinding
import com.renmenia.creditscore.domain.model.CreditScoreInfo
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class VantageScoreView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs),
    KoinComponent {

    private val themeLazy: ThemeModel by inject()

    /**
     * Until data or a state is applied, the view reports "api_error" on click and stores a null
     * model.
     */
    private var currentState = "api_error"
    private var scoreData: CreditScoreInfo? = null
    private var clickListener: OnStateClickListener? = null

    private lateinit var binding: CreditScoreBinding

    init {
        initView()
    }

    fun initView() {
        binding = CreditScoreBinding.inflate(LayoutInflater.from(context), this)
        binding.theme = themeLazy

        // The holder is written before the listener is called, so it already holds this view's
        // data when onStateSelected runs.
        setOnClickListener {
            CreditScoreHolder.model = scoreData
            clickListener?.onStateSelected(currentState)
        }
    }

    fun setOnViewClickListener(listener: OnStateClickListener) {
        clickListener = listener
    }

    fun setData(data: CreditScoreInfo) {
        scoreData = data
        // resolveState only ever returns "score_normal", "score_zero" or "score_not_available".
        // "not_enrolled" and the error branch are reached only when applyState is called directly.
        applyState(ScoreStateResolver.resolveState(data))
    }

    fun applyState(state: String) {
        currentState = state
        when (state) {
            "score_zero" -> {
                binding.apply {
                    secondaryGroup.visibility = View.GONE
                    primaryGroup.visibility = View.VISIBLE
                    rootLayout.minHeight =
                        dpToPx(103.0f) // 103dp minimum height

                    // parseColor returns null only for a null theme value, so a missing color
                    // falls back to 0.
                    scoreView.setNoScoreTextColor(themeLazy.noScoreTextColor.parseColor() ?: 0)
                    scoreView.setScoreData(
                        score = 0,
                        ratingText = context.getString(StringRes.credit_score_no_score)
                    )
                    scoreValue.text = context.getString(
                        StringRes.credit_score_zero_as_of,
                        ScoreStateResolver.formatCurrentDate("MMM d, yyyy")
                    )
                }
            }

            "score_normal" -> {
                binding.apply {
                    secondaryGroup.visibility = View.GONE
                    primaryGroup.visibility = View.VISIBLE
                    rootLayout.minHeight =
                        dpToPx(103.0f) // 103dp minimum height

                    // The first score entry drives the arc. Bounds that are absent default to 300
                    // and 850, and a missing rating falls back to the generic score string.
                    scoreView.setScoreData(
                        score = scoreData?.creditScores?.firstOrNull()?.score?.toInt() ?: 0,
                        minScore = scoreData?.minScore?.toInt() ?: 300,
                        maxScore = scoreData?.maxScore?.toInt() ?: 850,
                        ratingText = scoreData?.creditScores?.firstOrNull()?.creditRating ?: context.getString(
                            StringRes.credit_score_score)
                    )
                    scoreValue.text =
                        context.getString(StringRes.credit_score_updated_on, getScoreUpdateDate())
                }
            }

            "not_enrolled" -> {
                binding.apply {
                    secondaryGroup.visibility = View.VISIBLE
                    primaryGroup.visibility = View.GONE
                    rootLayout.minHeight =
                        dpToPx(80.0f) // 80dp minimum height
                    subtitle.setText(StringRes.credit_score_not_enrolled)
                }
            }

            "score_not_available" -> {
                binding.apply {
                    secondaryGroup.visibility = View.VISIBLE
                    primaryGroup.visibility = View.GONE
                    rootLayout.minHeight =
                        dpToPx(80.0f) // 80dp minimum height
                    subtitle.setText(StringRes.credit_score_not_available)
                }
            }

            else -> {
                binding.apply {
                    secondaryGroup.visibility = View.GONE
                    primaryGroup.visibility = View.VISIBLE
                    rootLayout.minHeight =
                        dpToPx(103.0f) // 103dp minimum height

                    scoreView.setErrorArcBgColor(themeLazy.errorArcBgColor.parseColor() ?: 0)
                    scoreView.setScoreData(
                        score = null,
                        ratingText = context.getString(StringRes.credit_score_no_score)
                    )
                    scoreValue.text = context.getString(StringRes.credit_score_api_error)
                }
            }
        }
    }

    /**
     * Parses the first score's updatedDate as UTC and reformats it in the device time zone. For
     * example, a 23:30 UTC stamp shows the next calendar day for a user east of UTC. A blank value
     * gives an empty string, and text that fails to parse is returned unchanged.
     */
    private fun getScoreUpdateDate(): String = scoreData
        ?.creditScores
        ?.firstOrNull()
        ?.updatedDate
        .orEmpty().let { utcDate ->
            if (utcDate.isBlank()) "" else
                try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").run {
                        timeZone = TimeZone.getTimeZone("UTC")
                        parse(utcDate)
                    }.let { date ->
                        SimpleDateFormat("MMM d, yyyy", Locale.US).run {
                            timeZone = TimeZone.getDefault()
                            format(date.time)
                        }
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                    utcDate
                }
        }

    // A 9-character "#RRGGBBAA" value is reordered to "#AARRGGBB" before parsing
    private fun String?.parseColor(): Int? {
        // Example: "#11223344" becomes "#44112233", moving the last byte to the front as alpha.
        // Strings of any other length go to Color.parseColor unchanged.
        var colorString = this ?: return null
        if (colorString.length == 9 && colorString.startsWith("#")) {
            val rgb = colorString.removePrefix("#").substring(0..5)
            colorString = StringBuilder("#")
                .append(colorString.removePrefix("#").substring(6..7))
                .append(rgb)
                .toString()
        }
        return Color.parseColor(colorString)
    }

    fun dpToPx(dp: Float): Int {
        val density = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.625, 103dp gives
        // 270.375 + 0.5, which becomes 270.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * The activity's Koin is used when the activity implements ComponentCallbacks. Otherwise the
     * default instance is used.
     */
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

    interface OnStateClickListener {
        fun onStateSelected(state: String)
    }

    companion object ScoreStateResolver {
        fun resolveState(
            data: CreditScoreInfo?
        ): String =
            when {
                (data?.creditScores?.firstOrNull()?.score?.toFloat() ?: 0f) > 0f -> "score_normal"
                // Reached only when the first score is missing or not above 0. Null data gives 0f
                // here and a false isStale result, so it resolves to "score_not_available".
                isStale(data?.lastUpdateDate) -> "score_zero"
                else -> "score_not_available"
            }

        /**
         * Steps the parsed date forward one day at a time while it is still before now, so the
         * count is the elapsed days rounded up. An update just over 30 days ago counts 31 and is
         * stale. Null, empty or future dates are not stale.
         */
        fun isStale(updateDate: String?): Boolean {
            if (updateDate.isNullOrEmpty()) return false
            val lastUpdate = DateHelper.toLocalCalendar(updateDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val today = Calendar.getInstance()
            var daysToLate = 0
            while (lastUpdate.before(today)) {
                daysToLate++
                lastUpdate.add(Calendar.DAY_OF_MONTH, 1)
            }
            return daysToLate > 30
        }

        /**
         * Formats the current moment in the device's default time zone, with US month names.
         */
        fun formatCurrentDate(localTimePatten: String): String {
            val cal = Calendar.getInstance()
            val tz = cal.getTimeZone()
            val sdf = SimpleDateFormat(localTimePatten, Locale.US)
            sdf.timeZone = tz
            return sdf.format(cal.getTime())
        }
    }
}
