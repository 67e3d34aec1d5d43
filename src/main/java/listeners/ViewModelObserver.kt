package listeners

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.rewards.RewardsProductInfoFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.rewards.data.Egift
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import com.aldania.networkcorelib.connections.usermanagement.data.UserProfileResponse
import java.math.BigDecimal
import xf.AccountDataHolder

/**
 * What the reward product page does with what it observes, by [kind]. 0: the eGift bought, its
 * confirmation page (with the amount and its cash back). 1: a denomination chosen, shown. 2: a
 * refused purchase, its error code. 3: the balance, against which the amount is checked again.
 * 4: the customer's profile, whose user id the purchase carries; the purchase goes on.
 */
class ViewModelObserver(private val kind: Int, private val fragment: RewardsProductInfoFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val egift = value as Egift? ?: return
                // answered once: a page shown again does not open the confirmation again
                fragment.viewModel.egiftData.value = null
                val amount = fragment.getSelectedAmount().toDouble()
                val item = if (fragment.multiSelect) fragment.catalogItems[fragment.selectedIndex] else fragment.catalogItem
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.reward_purchase_confirmation_fragment,
                    bundleOf(
                        "intent_extra_rewards_egift" to egift,
                        "intent_extra_rewards_catalog_item" to item,
                        "intent_extra_rewards_purchase_amount" to amount,
                        "intent_extra_rewards_purchase_cashback_amount" to
                            amount * (fragment.getRewardsPercentage() ?: 0.0) * 0.01
                    )
                )
            }
            1 -> (value as RewardsSummaryResponse.CatalogItem?)?.let { fragment.bindCatalogItem(it) }
            2 -> {
                val code = value as String? ?: return
                fragment.viewModel.errorData.value = null
                fragment.showProductInfoError(code)
            }
            3 -> {
                fragment.balance = value as BigDecimal? ?: BigDecimal.ZERO
                fragment.validateAmountField()
            }
            4 -> {
                val userId = (value as UserProfileResponse?)?.userIdentifier
                if (userId.isNullOrEmpty()) {
                    fragment.showGenericError(null)
                } else {
                    AccountDataHolder.userId = userId
                    fragment.submitPurchase()
                }
            }
        }
    }
}
