/*
 * Runs once a purchase succeeds and is called from PurchaseStateObserver. It hides progress,
 * starts a balance refresh, and builds an EGiftPurchaseModel from the selected product, the
 * returned egift and the formatted amounts. It then navigates to the purchase details screen.
 */
package com.renmenia.egift.presentation.product

import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.rewards.request.RewardsPurchaseResponse
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.greendotmobilesdk.R

class PurchaseDetailsNavigator(
    private val fragment: EGiftRewardsPurchaseProductFragment,
) : (RewardsPurchaseResponse) -> Unit {

    override fun invoke(response: RewardsPurchaseResponse) {
        with(fragment) {
            hideProgress()

            val egift = response.egift
            // The refreshed balance arrives later through balanceStateLive, so navigation does not
            // wait for it.
            viewModel.getBalanceInfoSilent()

            val rewardsEarned = AmountFormats.percentOf(getRewardsPercentage(), getEnteredAmount())

            // Fixed-amount products are taken from catalogItems at selectedIndex, and all other
            // products use selectedItem.
            val selectedEGiftProduct = if (hasFixedAmounts) {
                catalogItems[selectedIndex]
            } else {
                selectedItem
            }

            // Both amounts use the pattern "###,##0.00", which asks for grouped thousands and two
            // decimal places.
            val purchaseModel = EGiftPurchaseModel(
                selectedEGiftProduct,
                egift,
                AmountFormats.formatWithPattern(getEnteredAmount(), "###,##0.00"),
                AmountFormats.formatWithPattern(rewardsEarned, "###,##0.00"),
            )

            // The model travels under this key, so any change here must match wherever the key is
            // read.
            val args = bundleOf("intent_purchase_detail_key" to purchaseModel)

            // setPopUpTo with inclusive false pops everything above the purchase product screen
            // but keeps that screen, so Back from the details screen returns there.
            val navOptions = NavOptions
                .Builder()
                .setPopUpTo(R.id.fragment_egift_purchase_product, false)
                .build()

            findNavController().navigate(
                R.id.action_navigate_to_rewards_purchase_details,
                args,
                navOptions,
            )
        }
    }
}
