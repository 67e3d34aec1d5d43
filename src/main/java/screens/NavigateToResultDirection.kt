package screens

import android.os.Bundle
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/**
 * To the result page of a personal-information change (the settings' action-done page): its
 * outcome ("success", "failed_generic", ...), whether the contact was verified, and where the
 * change started (the MFA destination).
 */
class NavigateToResultDirection(
    private val personalActionDoneType: String,
    private val mfaIsVerified: Boolean,
    private val mfaDestination: String
) : NavDirections {
    override val actionId: Int = R.id.personal_action_done_fragment
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("personalActionDoneType", personalActionDoneType)
            putBoolean("mfaIsVerified", mfaIsVerified)
            putString("mfaDestination", mfaDestination)
        }
}
