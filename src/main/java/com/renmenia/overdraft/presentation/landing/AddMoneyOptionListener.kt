/*
 * Handles a choice from the add-money bottom dialog by logging an analytics event and starting the
 * matching funding flow. The chosen item's first feature key picks the branch. Bank and debit card
 * transfers first go through the fragment's feature-availability check, and the savings option
 * goes through its eligibility check. Keys with no branch do nothing.
 */
package com.renmenia.overdraft.presentation.landing

import androidx.core.os.bundleOf
import com.renmenia.commonui.bottomdialog.BottomDialogConfig
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.overdraft.domain.model.PayODItemData

class AddMoneyOptionListener(
    private val fragment: OverdraftLandingFragment,
    private val options: List<PayODItemData>
) : BottomDialogConfig.ItemSelectListener {
    override fun onItemSelected(primaryActionIndex: Int) {
        // The dialog's index must be valid for options, or an out-of-range exception is thrown.
        val item = options[primaryActionIndex]
        // Only the first key is read, and first() throws if featureName is empty.
        when (item.featureName.first()) {
            FeatureKey.FundAccountVia_eCash -> {
                fragment.viewModel.logEvent("Overdraft_AddMoney", "cash deposit")
                val bundle = bundleOf("flow_success_destination" to DeepLinkSection.HOME.name)
                val route = BaseRoute("/ecash/ECashActivity", bundle)
                RouterNavigationUtil.checkPathAndNavigate(route, "path", ArouterNavigator, route, null)
            }

            // Either key reaches the same check, which receives both keys as primary and secondary
            // feature.
            FeatureKey.TransferFromAccountToExternalBankAccount,
            FeatureKey.FundAccountViaExternalBankAccount -> {
                fragment.viewModel.logEvent("Overdraft_AddMoney", "bank transfer")
                fragment.runIfFeatureAvailable(
                    feature = FeatureKey.FundAccountViaExternalBankAccount,
                    secondaryFeature = FeatureKey.TransferFromAccountToExternalBankAccount,
                    titleRes = StringRes.overdraft_bank_transfer_title,
                    messageRes = StringRes.overdraft_transfer_eligibility_message,
                    action = ViewStateCollectLauncher(fragment)
                )
            }

            // No secondary feature here, so only the debit card feature decides availability.
            FeatureKey.FundAccountViaExternalDebitCard -> {
                fragment.viewModel.logEvent("Overdraft_AddMoney", "debit card transfer")
                fragment.runIfFeatureAvailable(
                    feature = FeatureKey.FundAccountViaExternalDebitCard,
                    secondaryFeature = null,
                    titleRes = StringRes.overdraft_debit_card_transfer_title,
                    messageRes = StringRes.overdraft_transfer_eligibility_message,
                    action = MoveMoneyDialogAction(fragment)
                )
            }

            // Vault uses checkEligibility rather than runIfFeatureAvailable, with
            // CheckVaultStateLauncher run when the feature is allowed.
            FeatureKey.Vault -> {
                fragment.viewModel.logEvent("Overdraft_AddMoney", "savings transfer")
                fragment.checkEligibility(
                    FeatureKey.Vault,
                    featureAllowed = CheckVaultStateLauncher(fragment)
                )
            }

            else -> Unit
        }
    }

}
