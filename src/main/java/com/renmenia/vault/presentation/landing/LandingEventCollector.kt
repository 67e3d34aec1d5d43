/*
 * Turns each LandingEvent from a flow into a side effect on the landing fragment: navigation
 * through its NavController, a bottom sheet, a dialog, or error handling. It reaches into the
 * fragment's view models and child fragment manager, so collection relies on the fragment being
 * attached and placed in a navigation host. The when has one branch for each LandingEvent
 * subclass, so a new subclass needs a new branch here.
 */
package com.renmenia.vault.presentation.landing

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonui.components.modal.GDBottomSheetListDialog
import com.renmenia.commonui.components.modal.showBottomSheetList
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.HelpRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R
import com.renmenia.vault.presentation.views.VaultLandingMaxLimitDialog
import com.renmenia.vault.util.ModalDialogAction
import com.renmenia.vault.util.handleUnknownError
import com.renmenia.vault.util.showExitDialog
import kotlinx.coroutines.flow.FlowCollector

internal class LandingEventCollector(
    private val fragment: VaultLandingFragment,
) : FlowCollector<LandingEvent> {
    override suspend fun emit(it: LandingEvent) {
        when (it) {
            is LandingEvent.ShowExitDialog -> fragment.showExitDialog()

            is LandingEvent.LandingEventRefresh -> {
                // The refresh event opens a More sheet with a single FAQ entry, so the click
                // callback ignores which item was tapped.
                val title = fragment.getString(R.string.gd_sdk_commonui_more)
                val items = arrayListOf(
                    GDBottomSheetListDialog.BottomSheetItem(
                        id = "", icon = R.drawable.gd_sdk_ic_faq,
                        name = fragment.getString(R.string.gd_sdk_vault_landing_faq),
                    ),
                )
                fragment.showBottomSheetList(title, itemList = items) { _, _ ->
                    fragment.landingViewModel.trackPageView("Vault_FAQ")
                    // A tap records a page view, then builds a help route whose FAQ query is the
                    // name of the Vault feature key and resolves it through the router.
                    val p = HelpRoute(bundleOf("destination_faq_arg_query_string" to FeatureKey.Vault.name))
                    val postcard = ArouterNavigator.buildPostcard(p)
                    ArouterNavigator.resolveNavigation(null, postcard)
                }
            }

            is LandingEvent.NavToCreateVault -> {
                // Clears the savings view model's refreshing flag before leaving for vault
                // creation.
                fragment.savingsViewModel.isRefreshing = false
                fragment.findNavController().navigate(R.id.action_vault_landing_to_create_vault)
            }

            is LandingEvent.NavToVaultDetail -> {
                // The typed directions put the vault id under the vaultId argument that the detail
                // destination reads.
                fragment.findNavController().navigate(
                    ActionVaultLandingToVaultDetail(it.vaultId)
                )
            }

            is LandingEvent.ShowVaultCreateLimitDialog -> {
                // The limit goes into the dialog's arguments bundle, which the fragment manager
                // restores when it recreates the dialog. The tag identifies the dialog in the
                // child fragment manager.
                VaultLandingMaxLimitDialog().apply {
                    arguments = bundleOf("VaultLandingMaxLimitDialogArg" to it.maxLimitVault)
                }.show(
                    fragment.childFragmentManager,
                    "VaultLandingMaxLimitDialog"
                )
            }

            is LandingEvent.ShowUnknownError -> fragment.handleUnknownError(
                ModalDialogAction(fragment) {
                    // Confirming the unknown-error dialog leaves the landing screen through
                    // popBackStackOrFinish.
                    fragment.popBackStackOrFinish()
                }
            )
        }
    }
}
