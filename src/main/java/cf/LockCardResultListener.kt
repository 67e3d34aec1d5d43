package cf

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.checkingaccount.CheckingAccountHubFragment

/**
 * The account hub hears a lock-card page's result ("LockCard": [KEY_LOCKED] whether the card is
 * locked now) and shows it on its switch ([kind] 5).
 */
class LockCardResultListener(private val fragment: CheckingAccountHubFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (!result.containsKey(KEY_LOCKED)) return
        val locked = result.getBoolean(KEY_LOCKED)
        fragment.applyLockCardState(locked)
        fragment.viewModel.setCardLocked(locked)
    }

    companion object {
        const val KEY_LOCKED = "isLocked"
    }
}
