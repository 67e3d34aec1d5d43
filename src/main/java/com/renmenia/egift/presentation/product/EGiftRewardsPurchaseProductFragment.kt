/*
 * Adds the purchase flow on top of the product info screen: the confirm button shows a
 * confirmation dialog, and the cancel button goes straight to the result screen without buying.
 * The click listeners and the purchase-results observer are attached from setupTermsListener,
 * after the base class has done its own setup. Confirming the dialog calls onConfirmed, which runs
 * the purchase in a view model coroutine with separate response and error handlers.
 */
package com.renmenia.egift.presentation.product

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.egift.presentation.product.dialog.PurchaseFlowConfirmDialog
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class EGiftRewardsPurchaseProductFragment : EGiftRewardsProductInfoFragment(),
    PurchaseFlowConfirmDialog.Listener {

    /**
     * Holds the most recently shown dialog; each confirm click replaces it with a new instance.
     */
    internal var confirmDialog: PurchaseFlowConfirmDialog? = null

    override fun setupTermsListener() {
        super.setupTermsListener()

        bindClickListeners()

        viewModel.purchaseResults.observe(viewLifecycleOwner, PurchaseStateObserver(this))
    }

    private fun bindClickListeners() {
        binding.confirmButton.setOnClickListener {
            onConfirmPurchaseClick(it)
        }
        binding.cancelButton.setOnClickListener {
            onNavigateToDetailClick(it)
        }
    }

    private fun onNavigateToDetailClick(@Suppress("UNUSED_PARAMETER") it: View) {
        // False marks this as the path that skips the purchase, as opposed to true from the
        // confirm click.
        viewModel.submitPurchaseEvent(getEnteredAmount().amount.toString(), false)
        val calculatePercentOfValue = AmountFormats.percentOf(
            getRewardsPercentage(),
            getEnteredAmount()
        )
        // With fixed amounts, the item for the chosen amount index is used; otherwise the
        // free-amount selected item is used.
        val catalogItem = if (hasFixedAmounts) {
            catalogItems[selectedIndex]
        } else {
            selectedItem
        }
        val eGiftPurchaseModel = EGiftPurchaseModel(
            catalogItem,
            null,
            purchaseAmount = AmountFormats.formatWithPattern(getEnteredAmount(), "###,##0.00"),
            cashBackAmount = AmountFormats.formatWithPattern(calculatePercentOfValue, "###,##0.00")
        )
        // The argument key must match the one EGiftRewardsPurchaseDetailResultFragment reads its
        // model from.
        findNavController().navigate(
            ViewIds.egift_purchase_detail_result,
            bundleOf(
                "intent_purchase_detail_key" to eGiftPurchaseModel
            )
        )
    }

    override fun onConfirmed() {
        viewModel.launchCoroutine(
            {
                // The amount is formatted with US symbols regardless of device locale, so 1234.5
                // becomes "1,234.50" before it is sent with productId.
                ProcessPurchaseCoroutine(
                    viewModel,
                    DecimalFormat("###,##0.00", DecimalFormatSymbols(Locale.US)).format(getEnteredAmount().amount),
                    productId
                ).process()
            },
            PurchaseResponseHandler(viewModel),
            PurchaseErrorHandler(viewModel)
        )
    }

    private fun onConfirmPurchaseClick(it: View) {
        viewModel.submitPurchaseEvent(getEnteredAmount().amount.toString(), true)
        val formatWithPattern = AmountFormats.formatWithPattern(getEnteredAmount(), "###,##0.00")
        // The dialog's cashback line shows the rewards percentage applied to the entered amount,
        // formatted with two decimals.
        val purchaseMessage = getString(
            StringRes.egift_purchase_confirm_message,
            AmountFormats.formatWithPattern(AmountFormats.percentOf(getRewardsPercentage(), getEnteredAmount()), "###,##0.00")
        )
        val purchaseFlowData = PurchaseFlowConfirmDialog.PurchaseFlowData(
            amount = formatWithPattern,
            cashBackDescription = purchaseMessage
        )
        confirmDialog = PurchaseFlowConfirmDialog.newInstance(purchaseFlowData)
        val childFragmentManager = childFragmentManager
        // Shown through the child fragment manager under a fixed tag.
        confirmDialog?.show(childFragmentManager, "PurchaseFlowConfirmDialog")
    }
}
