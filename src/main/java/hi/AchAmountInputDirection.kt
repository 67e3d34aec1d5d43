package hi

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.aldania.core.features.moneymovement.MoneyMovementAchTransferAmountReportingEvent
import com.aldania.go2bank.R

/** To the bank transfer's amount page for a linked bank (in the style of generated directions). */
data class AchAmountInputDirection(
    val externalAccountReferenceId: String?,
    val achTransferReportingEvent: MoneyMovementAchTransferAmountReportingEvent?,
    val sourceScreenId: Int
) : NavDirections {
    override val actionId: Int get() = R.id.ach_amount_input_fragment
    override val arguments: Bundle get() = bundleOf(
        "externalAccountReferenceId" to externalAccountReferenceId,
        "achTransferReportingEvent" to achTransferReportingEvent,
        "sourceScreenId" to sourceScreenId
    )
}
