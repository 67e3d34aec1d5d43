/*
 * Shows a confirmation screen for moving a vault's balance out and deleting the vault, then opens
 * a result page once the delete call reports back. onCreate takes the vault id from the arguments
 * and looks up the matching vault in the activity-scoped landing view model. onCreateView binds
 * that vault and a formatted title only if the lookup found it. observeViewModels watches the
 * delete action and navigates to a success or caution page styled with theme fonts and colours.
 * The destination and argument key come from the shared VaultService, which also pushes nav
 * options back into this fragment.
 */
package com.aldania.vault.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseViewModelFragment
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import vaultbinding.FragmentVaultTransferAndDeleteBinding as VaultTransferAndDeleteBinding
import service.VaultService
import strings.StringResolver
import theme.ThemeManager
import vault.VaultDataViewModel as VaultLandingViewModel
import viewmodel.VaultTransferAndDeleteViewModel

/**
 * The bound layout gets this fragment as its fragment variable, so expressions in the layout can
 * call into it.
 */
class VaultTransferAndDeleteFragment : BaseViewModelFragment<VaultTransferAndDeleteViewModel>() {
    lateinit var binding: VaultTransferAndDeleteBinding

    /**
     * Reading this before onCreate assigns it throws, which is why onCreateView checks
     * isInitialized before using it.
     */
    lateinit var vaultDetail: VaultResponse.Vault
    /**
     * Resolved lazily because getString needs an attached context; it is first read only inside
     * the delete-success branch.
     */
    private val brandName: String by lazy { getString(R.string.brand_name) }

    var vaultService: VaultService = VaultService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key gives the default empty string, which the blank check below treats the
            // same as an absent id.
            getViewModel().vaultId = it.getString("intent_vault_id", "")
        }.also {
            if (getViewModel().vaultId.isNullOrBlank())
                handleMissingVault()
        }
        // vaultDetail is assigned only when the shared landing model holds a vault with this id;
        // without it onCreateView leaves the view unbound.
        ViewModelProvider(activity as FragmentActivity)[VaultLandingViewModel::class.java].getVault(getViewModel().vaultId)
            ?.let { vaultDetail = it }
            ?: handleMissingVault()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VaultTransferAndDeleteBinding.inflate(inflater, container, false)
        // Returning the inflated but unbound root keeps the view from touching vaultDetail when
        // the lookup failed.
        if (!::vaultDetail.isInitialized) return binding.root
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            theme = ThemeManager.getTheme()
            fragment = this@VaultTransferAndDeleteFragment
            vault = vaultDetail
        }
        binding.apply {
            // Placeholders are keyed by the names "1" and "2"; setScale(2) fixes two decimal
            // places, so a balance of 12.5 is shown as 12.50.
            tvTitle.text = StringResolver.getFormattedString(
                tvTitle.context,
                R.string.vault_transfer_and_delete_title,
                mapOf(
                    "1" to vaultDetail.vaultbalance?.setScale(2),
                    "2" to requireContext().getString(R.string.brand_account_name),
                )
            )
        }
        return binding.root
    }

    override fun observeViewModels() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // rather than when the fragment is.
        getViewModel().vaultDeleteAction.observe(
            viewLifecycleOwner,
            Observer<APICallStatus> { it ->
                it.isSuccessWithFirstTime()?.let { isSuccess ->
                    val navController = findNavController()
                    // The block runs only when isSuccessWithFirstTime returns non-null; both
                    // outcomes navigate to this same destination, the first element of the
                    // service's nav option.
                    val destinationId = vaultService.getVaultResultNavOption().first

                    if (isSuccess) {
                        // An empty result is set under the refresh key before navigating, so a
                        // listener registered for that key on the parent manager is notified
                        // before this screen leaves.
                        parentFragmentManager.setFragmentResult("request_key_refresh_vaults", bundleOf())
                        // The success message uses the balance read in onCreate, formatted to two
                        // decimals as in the title, and the Done button leads to the vault landing
                        // screen.
                        val pageDomain = PageDomain(
                            false,
                            iconType = StandardThemedPageFragment.IconType.SUCCESS,
                            title = getString(R.string.vault_delete_success_title),
                            content = getString(
                                R.string.vault_balance_greater_than_zero_delete_success_content,
                                vaultDetail.vaultbalance?.setScale(2), brandName
                            ),
                            positiveButtonText = getString(R.string.done),
                            positiveButtonDestination = R.id.vault_landing,
                            titleFont = binding.theme?.global?.font?.mediumTitleEmphasis,
                            titleTextColor = binding.theme?.global?.color?.black,
                            contentFont = binding.theme?.global?.font?.regularText,
                            contentTextColor = binding.theme?.global?.color?.grey10,
                            gravity = 3,
                        )

                        // The argument key is the string resource held in the third element of the
                        // nav option, mapped to an empty value; the page itself travels under
                        // "page_key".
                        navController.navigate(
                            destinationId,
                            bundleOf(
                                getString(vaultService.getVaultResultNavOption().third) to "",
                                "page_key" to pageDomain
                            )
                        )
                    } else {
                        // On failure the OK button returns to vault detail instead of landing, and
                        // the message carries no balance.
                        val pageDomain = PageDomain(
                            false,
                            iconType = StandardThemedPageFragment.IconType.CAUTION,
                            title = getString(R.string.vault_delete_failed_title),
                            content = getString(R.string.vault_failed_content),
                            positiveButtonText = getString(R.string.ok),
                            positiveButtonDestination = R.id.vault_detail,
                            titleFont = binding.theme?.global?.font?.mediumTitleEmphasis,
                            titleTextColor = binding.theme?.global?.color?.black,
                            contentFont = binding.theme?.global?.font?.regularText,
                            contentTextColor = binding.theme?.global?.color?.grey10,
                            gravity = 3,
                        )
                        navController.navigate(
                            destinationId,
                            bundleOf(
                                getString(vaultService.getVaultResultNavOption().third) to "",
                                "page_key" to pageDomain
                            )
                        )
                    }
                }
            }
        )

        // Registered after the delete observer and tied to the same view lifecycle; each nav
        // option update is handed to setVaultNavOptions.
        vaultService.observeVaultNavOptions(viewLifecycleOwner, this::setVaultNavOptions)
    }

    override fun shouldShowToolbar(): Boolean = false

    override fun getViewModelClass(): Class<VaultTransferAndDeleteViewModel> = VaultTransferAndDeleteViewModel::class.java

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
