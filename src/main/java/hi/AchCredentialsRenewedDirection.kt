package hi

import android.os.Bundle
import androidx.core.os.bundleOf
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/** Back to the bank transfer's confirmation once the bank's credentials are renewed (in the style of generated directions). */
data class AchCredentialsRenewedDirection(
    val externalAccountReferenceId: String?,
    val flowState: MoneyMovementAchPullConfirmViewModel.FlowState
) : NavDirections {
    override val actionId: Int get() = R.id.ach_pull_confirm_fragment
    override val arguments: Bundle get() = bundleOf(
        "externalAccountReferenceId" to externalAccountReferenceId,
        "flowState" to flowState
    )
}
