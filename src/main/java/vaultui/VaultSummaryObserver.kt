package vaultui

import androidx.lifecycle.Observer
import com.aldania.vault.model.VaultSummary
import com.aldania.vault.ui.VaultAboutFragment

/** The about page shows each summary the vault service has. */
class VaultSummaryObserver(private val fragment: VaultAboutFragment) : Observer<VaultSummary?> {
    override fun onChanged(value: VaultSummary?) {
        fragment.viewModel.summary.value = value
    }
}
