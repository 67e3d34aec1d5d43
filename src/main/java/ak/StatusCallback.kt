package ak

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import cashback.CashbackResult
import com.aldania.core.features.idv.IdVerificationLandingFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.idv.IdvUser

/** The person to verify was picked: the ID verification starts for them (once per pick). */
class StatusCallback(private val fragment: IdVerificationLandingFragment) : (CashbackResult<IdvUser>) -> Unit {
    override fun invoke(result: CashbackResult<IdvUser>) {
        val user = result.getContentIfNotHandled() ?: return
        NavHostFragment.findNavController(fragment).navigate(
            R.id.idv_navigator, bundleOf("idvUser" to user, "cause" to fragment.causeType)
        )
    }
}
