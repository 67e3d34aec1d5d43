package listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.vault.ui.VaultAboutFragment

/**
 * A page hears that what it shows changed ([which] 18: the identity check counted an attempt,
 * the about page loads its summary again).
 */
class RefreshResultListener(private val fragment: VaultAboutFragment, private val which: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (which == 18) fragment.viewModel.loadSummary()
    }
}
