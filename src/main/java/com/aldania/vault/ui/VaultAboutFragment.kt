/*
 * Shows the About Vault page, bound to VaultAboutViewModel. onCreate reads an optional
 * VaultSummary from the arguments and starts viewModel.loadSummary. observeViewModel then watches
 * the API status, a fragment result from the parent fragment manager, and the summary from
 * VaultService, all tied to the view lifecycle. A status that is not a first-time success brings
 * up a generic error dialog that cannot be cancelled.
 */
package com.aldania.vault.ui

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.vault.model.VaultSummary
import vaultbinding.FragmentVaultAboutBinding as VaultAboutBinding
import service.VaultService
import listener.RefreshResultListener
import observer.ResultObserver
import theme.ThemeManager
import vaultui.BaseDataFragment
import vaultui.VaultSummaryObserver
import viewmodel.VaultAboutViewModel

/**
 * Fragment for About Vault page
 */
class VaultAboutFragment : BaseDataFragment<VaultAboutViewModel>() {
    private var isRefreshing: Boolean = false
    /**
     * Stays null when the arguments do not contain the "vaults_summary" key.
     */
    private var summary: VaultSummary? = null
    private lateinit var binding: VaultAboutBinding
    private var vaultService: VaultService = VaultService()
    private var currentPosition: Int = -1

    override fun getViewModelClass(): Class<VaultAboutViewModel> = VaultAboutViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey("vaults_summary")) {
                // From Android 13 the typed getParcelable overload is used; older versions use the
                // untyped call.
                summary = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("vaults_summary", VaultSummary::class.java)
                } else {
                    it.getParcelable<VaultSummary>("vaults_summary")
                }
            }
        }
        // Loading starts in onCreate, before any view-scoped observer exists. The status observer
        // registered later in observeViewModel receives whatever value is current at that point.
        viewModel.loadSummary()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        /**
         * Connecting data according to view model.
         */
        binding = VaultAboutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The theme is read once here and is not updated by this binding afterwards.
        binding.theme = ThemeManager.themeLiveData.value
        binding.viewModel = viewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeViewModel() {
        /**
         * On status live data observe, we could update UI based on API reponse status.
         */
        viewModel.statusLiveData.observe(viewLifecycleOwner, ResultObserver(14, ::onStatusChanged))
        // Because it is bound to viewLifecycleOwner, this result listener is removed when the view
        // is destroyed.
        parentFragmentManager.setFragmentResultListener("request_key_refresh_allow_verify_ssn_max_counts", viewLifecycleOwner, RefreshResultListener(this, 18))

        // Summary updates arrive through the service rather than through this fragment's view
        // model.
        vaultService.observeSummary(viewLifecycleOwner, VaultSummaryObserver(this))
    }


    /**
     * Listener for state of API response.
     */
    private fun onStatusChanged(status: APICallStatus) {
        // Only an explicit false result shows the dialog.
        if (status.isSuccessWithFirstTime() == false) {
            showApiFailDialog()
        }
    }

    private fun showApiFailDialog() {
        // The dialog cannot be dismissed, so the user must pick the positive or the negative
        // action, each handled by its callback object.
        BaseFragment.showDialog(
            this,
            message = getString(R.string.generic_error_msg),
            isCancelable = false,
            positiveCallback = PositiveCallback(this),
            negativeCallback = NegativeCallback(this)
        )
    }
}
