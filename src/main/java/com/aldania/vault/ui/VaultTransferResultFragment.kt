/*
 * Shows the outcome of a vault transfer and, after a successful transfer that reached the vault's
 * goal, a second goal-complete page. onCreate copies the flags, amount text and vault name from
 * the navigation arguments. onPrepareViews turns them into the pageDomain for the themed page, and
 * onNavigateNext decides where the positive button leads. Page type 0 is the transfer result and
 * type 1 is the goal page. The goal page is opened through the same navigation action with only
 * the type set, so its other fields keep their defaults.
 */
package com.aldania.vault.ui

import xf.AccountDataHolder
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.vault.event.BackToVaultEvent
import com.aldania.vault.event.VaultTransferEvent
import service.VaultService
import javax.inject.Inject
import strings.StringResolver

class VaultTransferResultFragment : StandardThemedPageFragment() {

    @Inject
    var vaultService: VaultService = VaultService()

    var isTransferSuccess: Boolean = false
    var isFromAddVault:Boolean = false
    var pageType: Int = 0
    var isGoalComplete: Boolean = false

    /**
     * Defaults to true, the account-to-vault direction, when the argument is absent.
     */
    var isTransferSource: Boolean = true
    var vaultAmount: String = ""
    var vaultName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments keep the field defaults; the goal page receives only the page type, so
        // there isTransferSuccess and isGoalComplete read as false.
        arguments?.run {
            isTransferSource = getBoolean("intent_extra_is_transfer_source", true)
            isTransferSuccess = getBoolean("intent_extra_is_transfer_success", false)
            isGoalComplete = getBoolean("intent_extra_is_goal_complete", false)
            isFromAddVault = getBoolean("intent_extra_from_add_vault", false)
            vaultAmount = getString("intent_extra_vault_transfer_amount", "")
            vaultName = getString("intent_extra_vault_name", "")
            pageType = getInt("intent_extra_vault_transfer_page_type", 0)
        }
    }

    override fun onPrepareViews() {
        // Any other page type leaves pageDomain unchanged.
        when (pageType) {
            0 -> {
                val transferResultContent = if (isTransferSuccess) {
                    // Placeholder order depends on direction. Into a vault it is amount, brand
                    // name, user name, vault name; back to the account it is amount, vault name,
                    // brand name, user name.
                    if (isTransferSource) {
                        StringResolver.resolve(
                            requireContext(), R.string.vault_transfer_to_vault_success_content,
                            mapOf(
                                "1" to vaultAmount,
                                "2" to requireContext().getString(R.string.generic_name),
                                "3" to AccountDataHolder.userFullName(),
                                "4" to vaultName
                            )
                        )
                    } else {
                        StringResolver.resolve(
                            requireContext(), R.string.vault_transfer_to_account_success_content,
                            mapOf(
                                "1" to vaultAmount,
                                "2" to vaultName,
                                "3" to requireContext().getString(R.string.generic_name),
                                "4" to AccountDataHolder.userFullName()
                            )
                        )
                    }
                } else {
                    resources.getString(R.string.vault_transfer_failed_content)
                }
                // On failure the button leads to vault_detail unless the flow began from adding a
                // vault. Success and the add-vault case leave the destination null, which
                // onNavigateNext treats as the end of the flow.
                pageDomain = PageDomain(
                    iconType = if (isTransferSuccess) StandardThemedPageFragment.IconType.SUCCESS else StandardThemedPageFragment.IconType.CAUTION,
                    title = resources.getString(if (isTransferSuccess) R.string.vault_transfer_success_title else R.string.vault_transfer_failed_title),
                    content = transferResultContent,
                    positiveButtonText = resources.getString(if (isTransferSuccess) R.string.done else R.string.OK),
                    positiveButtonDestination = if (!isTransferSuccess && !isFromAddVault) R.id.vault_detail else null
                )
            }
            1 -> {
                pageDomain = PageDomain(
                    iconType = StandardThemedPageFragment.IconType.GOAL_COMPLETE,
                    title = resources.getString(R.string.vault_transfer_goal_complete_title),
                    content = resources.getString(R.string.vault_transfer_goal_complete_content),
                    positiveButtonText = resources.getString(R.string.done),
                    positiveButtonDestination = null
                )
            }
            else -> {}
        }
    }


    override fun onNavigateNext() {
        // When the transfer succeeded and the goal was reached, this opens the goal page instead
        // of leaving. On that page both flags are false, so its button falls through to the exit
        // branch.
        if (isTransferSuccess && isGoalComplete) {
            findNavController().navigate(
                R.id.action_to_vault_transfer_result_page,
                bundleOf(
                    "navigation_title" to "",
                    "intent_extra_vault_transfer_page_type" to 1
                ),
                null
            )
        } else {
            // When a destination is set, meaning a failed transfer that did not start from adding
            // a vault, this method does nothing further.
            if (pageDomain?.positiveButtonDestination == null) {
                if (isTransferSuccess) {
                    // Done is reported only for a successful transfer, so never from the goal
                    // page.
                    VaultTransferEvent().apply {
                        set(Report.EventKey.TypeKey(), "Done")
                        report(null)
                    }
                }
                // Exit path: report the back event, clear the vault service state for the
                // activity, end the transfer flow, then open the vault graph with vault_screen set
                // to VAULT_LANDING.
                BackToVaultEvent().report(null)
                vaultService.clearServiceState(activity as BaseActivity)
                vaultService.finishTransferFlow()
                val vaultBundle : Bundle = Bundle().apply {
                    putString("vault_screen", "VAULT_LANDING")
                }

                findNavController().navigate(
                    R.id.nav_graph_vault,
                    vaultBundle,
                    null
                )
            }
        }
    }
}
