/*
 * Shows the outcome of an e-gift purchase from an EGiftPurchaseModel passed in the fragment
 * arguments, filling the header, subtitle, value and footer texts and the rewards card. When the
 * view is created it first posts a fragment result asking the rewards wallet to refresh. The card
 * listener copies codes and messages to the clipboard, reshapes the texts on dismiss and opens the
 * barcode route for a selected gift. Both buttons log a decision event and bump the e-gift in-app
 * review count; spend now flips the card, while save for later leaves the screen.
 */
package com.renmenia.egift.presentation.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.rewards.Egift
import com.renmenia.commonui.ext.copyTextToClipboard
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.EGiftBarcodeRoute
import com.renmenia.egift.customView.rewardsCardView.RewardsCardListener
import com.renmenia.egift.databinding.CardDetailBinding
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.inappreview.AppReviewManager
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EGiftRewardsPurchaseDetailResultFragment : BaseFeatureEligibilityFragment() {

    /**
     * Set in onCreateView; onViewCreated and every listener rely on it having been inflated first.
     */
    private lateinit var binding: CardDetailBinding

    private val themeModel by inject<ThemeModel>()

    private val viewModel by viewModel<ProductViewModel>()

    private val inAppReviewManager by inject<AppReviewManager>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CardDetailBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)
        binding.lifecycleOwner = this
        return binding.root
    }

    /**
     * Read once on first access. requireArguments throws if the fragment has no arguments, and the
     * model itself may be absent, so every use goes through a safe call.
     */
    private val purchaseModel: EGiftPurchaseModel? by lazy {
        requireArguments().getParcelable("intent_purchase_detail_key")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any listener registered on the parent fragment manager for this key receives the refresh
        // flag, so the wallet can reload after the purchase.
        parentFragmentManager.setFragmentResult(
            "intent_key_rewards_wallet_refresh",
            bundleOf("intent_key_rewards_wallet_need_refresh" to true)
        )
        binding.headerView.text = getString(StringRes.egift_purchase_result_title)

        binding.subtitleView.text = getString(
            StringRes.egift_purchase_result_description,
            purchaseModel?.egift?.brandname,
            purchaseModel?.purchaseAmount
        )

        binding.valueView.text = getString(
            StringRes.egift_purchase_result_value,
            purchaseModel?.egift?.brandname,
            purchaseModel?.purchaseAmount
        )

        binding.footerView.text =
            getString(StringRes.egift_purchase_result_cash_back, purchaseModel?.cashBackAmount)

        val categoryItem = purchaseModel?.categoryItem
        val egift = purchaseModel?.egift
        // The card is bound only when both the category item and the gift are present; otherwise
        // it is left unbound.
        if (categoryItem != null && egift != null) {
            binding.cardView.bindCatalogItem(
                categoryItem,
                egift
            )
        }
        bindListeners()
    }

    private fun bindListeners() {
        binding.cardView.setCardViewListener(object : RewardsCardListener {
            override fun onCodeEntered(code: String?) {
                // A null code is copied as an empty string, with the code-copied text as
                // confirmation.
                this@EGiftRewardsPurchaseDetailResultFragment.copyTextToClipboard(
                    code ?: "",
                    getString(StringRes.egift_code_copied),
                    themeModel
                )
            }

            override fun showMessage(message: String?) {
                // Copies the message the same way as a code, using the message-copied text
                // instead.
                this@EGiftRewardsPurchaseDetailResultFragment.copyTextToClipboard(
                    message ?: "",
                    getString(StringRes.egift_message_copied),
                    themeModel
                )
            }

            override fun onDismiss() {
                // After a dismiss the screen switches to the dismissed title and, of the three
                // texts, keeps only the value line.
                binding.run {
                    headerView.text = getString(StringRes.egift_purchase_result_dismissed_title)
                    valueView.isVisible = true
                    subtitleView.isGone = true
                    footerView.isGone = true
                }
            }

            override fun onEgiftSelected(eGift: Egift) {
                ArouterNavigator.resolveNavigation(
                    context = null,
                    postcard = ArouterNavigator.buildPostcard(
                        EGiftBarcodeRoute.instance.apply {
                            // The route's bundle is nullable; when it is absent the gift is not
                            // attached.
                            bundle?.putParcelable("egift_rewards_intent_key", eGift)
                        }
                    )
                )
            }
        })
        binding.cancelButton.setOnClickListener {
            onSpendNowClick(it)
        }
        binding.actionButton.setOnClickListener {
            onSaveForLaterClick(it)
        }
    }

    private fun onSpendNowClick(@Suppress("UNUSED_PARAMETER") it: View) {
        viewModel.logEvent(
            "Rewards_e_Gift_Decision",
            "Spend Now"
        )
        inAppReviewManager.incrementCount(AppReviewManager.AppReviewType.E_GIFT)
        binding.cardView.flipCard()
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift after
        // the flip.
        binding.cancelButton.visibility = View.INVISIBLE
    }

    private fun onSaveForLaterClick(@Suppress("UNUSED_PARAMETER") it: View) {
        viewModel.logEvent(
            "Rewards_e_Gift_Decision",
            "Save for Later"
        )
        inAppReviewManager.incrementCount(AppReviewManager.AppReviewType.E_GIFT)
        // Leaves the result screen by popping this destination off the navigation back stack.
        findNavController().popBackStack()
    }
}
