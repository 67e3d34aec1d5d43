package base

import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R

/**
 * The vault pages' base (a page with a view model, see the app's BaseViewModelFragment): the page's
 * observers ([observeViewModels]), where its result page opens ([setVaultNavOptions], as the vault
 * service gives it) and leaving for the vaults' landing when its vault is gone ([handleMissingVault]).
 */
abstract class BaseViewModelFragment<VM> : com.aldania.baseuilib.basecomponent.BaseViewModelFragment<VM>() {
    /** The result page's destination, where its button leads, and its title argument's name. */
    var vaultNavOptions: Triple<Int, Int, Int>? = null
        private set

    /** Hooks the page to its view models once its view exists. */
    open fun observeViewModels() {}

    override fun observeViewModel() {
        super.observeViewModel()
        observeViewModels()
    }

    fun setVaultNavOptions(options: Triple<Int, Int, Int>) {
        vaultNavOptions = options
    }

    /** The page's vault is not among the customer's vaults: back to the vaults' landing. */
    fun handleMissingVault() {
        findNavController().popBackStack(vaultNavOptions?.second ?: R.id.vault_landing, false)
    }
}
