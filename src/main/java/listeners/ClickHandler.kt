package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.rewards.RewardsProductInfoFragment
import com.aldania.core.features.settings.personalinfo.ConfirmPasswordFragment
import com.aldania.go2bank.R

/**
 * The reward product page's taps, by [kind]. 0: the terms' title shows or hides the terms. 1:
 * continue, the reward is sent as a gift (the recipient page, with the amount and its cash back).
 * 2: redeem, the customer confirms the password before the reward is bought for them.
 */
class ClickHandler(private val kind: Int, private val fragment: RewardsProductInfoFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val terms = fragment.fragmentRewardsProductInfoBinding.termsTxt
                terms.visibility = if (terms.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                fragment.termsEvent?.report(null)
            }
            1 -> {
                val amount = fragment.getSelectedAmount()
                val item = if (fragment.multiSelect) fragment.catalogItems[fragment.selectedIndex] else fragment.catalogItem
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.rewards_send_as_gift_recipient_fragment,
                    bundleOf(
                        "intent_extra_rewards_catalog_item" to item,
                        "intent_extra_rewards_purchase_amount" to amount.toDouble(),
                        "intent_extra_rewards_purchase_cashback_amount" to
                            amount.toDouble() * (fragment.getRewardsPercentage() ?: 0.0) * 0.01
                    )
                )
            }
            2 -> NavHostFragment.findNavController(fragment).navigate(
                R.id.confirm_password_fragment,
                bundleOf("intent_extra_verify_type" to ConfirmPasswordFragment.VerifyType.VERIFY_PURCHASE)
            )
        }
    }
}
