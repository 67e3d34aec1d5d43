/*
 * Maps a bill payment's frequency status to the label the details page shows, reading the string
 * through the given context.
 */
package formatter

import android.content.Context
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.FrequencyTypeStatus

/** A payment's frequency as the details page names it; a new payment (type 3) without one is one time. */
object FrequencyLabelFormatter {
    /**
     * Each of the eight named statuses picks its own label, whatever detailType is. Any other
     * status, such as an unset one, falls to the else branch. There detailType 3 gives the
     * one-time label and any other value gives the select prompt.
     */
    fun getLabel(context: Context, frequency: FrequencyTypeStatus, detailType: Int): String = context.getString(
        when (frequency) {
            FrequencyTypeStatus.FREQUENCY_ONE_TIME -> R.string.payment_frequency_one_time
            FrequencyTypeStatus.FREQUENCY_WEEKLY -> R.string.payment_frequency_weekly
            FrequencyTypeStatus.FREQUENCY_EVERY_TWO_WEEKS -> R.string.payment_frequency_every_two_weeks
            FrequencyTypeStatus.FREQUENCY_EVERY_FOUR_WEEKS -> R.string.payment_frequency_every_four_weeks
            FrequencyTypeStatus.FREQUENCY_MONTHLY -> R.string.payment_frequency_monthly
            FrequencyTypeStatus.FREQUENCY_EVERY_THREE_MONTHS -> R.string.payment_frequency_every_three_months
            FrequencyTypeStatus.FREQUENCY_EVERY_SIX_MONTHS -> R.string.payment_frequency_every_six_months
            FrequencyTypeStatus.FREQUENCY_ANNUALLY -> R.string.payment_frequency_annually
            else -> if (detailType == 3) R.string.payment_frequency_one_time else R.string.payment_detail_select
        }
    )
}
