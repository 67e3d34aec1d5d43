package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import com.aldania.go2bank.R

/**
 * A page with its view model (see the app's BaseViewModelFragment), as the bill pay and vault pages
 * use it: [initData] reads the page's arguments before it observes its view model; [onBindingReady]
 * runs once its bound view exists; [observeViewModels] hooks the page to its view models. A vault
 * page also learns where its result page opens ([setVaultNavOptions], as the vault service gives it)
 * and leaves for the vaults' landing when its vault is gone ([handleMissingVault]).
 */
abstract class BaseViewModelFragment<VM : ViewModel> : com.aldania.baseuilib.basecomponent.BaseViewModelFragment<VM>() {
    /** The result page's destination, where its button leads, and its title argument's name. */
    var vaultNavOptions: Triple<Int, Int, Int>? = null
        private set

    /** The page's layout number (the page inflates its own binding). */
    open fun getLayoutResId(): Int = 0

    open fun initData() {}

    /** The binding variable the page's view model goes under. */
    open fun getBindingVariable(): Int = 0

    open fun onBindingReady() {}

    /** Hooks the page to its view models once its view exists. */
    open fun observeViewModels() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initData()
        super.onViewCreated(view, savedInstanceState)
        onBindingReady()
    }

    /** Hooks the page to its view model's opt-out outcome (the credit score page). */
    open fun observeOptOutResult() {}

    override fun observeViewModel() {
        super.observeViewModel()
        observeViewModels()
        observeOptOutResult()
    }

    fun setVaultNavOptions(options: Triple<Int, Int, Int>) {
        vaultNavOptions = options
    }

    /** The page's vault is not among the customer's vaults: back to the vaults' landing. */
    fun handleMissingVault() {
        findNavController().popBackStack(vaultNavOptions?.second ?: R.id.vault_landing, false)
    }
}
