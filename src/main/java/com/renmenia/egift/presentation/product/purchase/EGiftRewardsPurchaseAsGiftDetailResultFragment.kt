/*
 * Shows the result screen after an eGift is bought as a gift, filling a themed card and text lines
 * from a purchase model passed in the fragment arguments. onCreateView must run first, since it
 * inflates the lateinit binding that onViewCreated then fills. onViewCreated posts a refresh flag
 * to the parent fragment manager, sets the card image and the text lines, and then wires the
 * button that returns to the rewards wallet graph.
 */
package com.renmenia.egift.presentation.product.purchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.renmenia.egift.databinding.RewardsThemeDetailBinding
import com.renmenia.egift.model.EGiftPurchaseModel
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import java.text.DecimalFormat
import org.koin.android.ext.android.inject

class EGiftRewardsPurchaseAsGiftDetailResultFragment :
    BaseFeatureEligibilityFragment() {

    lateinit var binding: RewardsThemeDetailBinding
    val themeModel: ThemeModel by inject()
    /**
     * Lazy, so the arguments bundle is read on first use; requireArguments throws if the fragment
     * has no arguments, and a missing key gives null, which is why every read below uses safe
     * calls.
     */
    val purchaseModel: EGiftPurchaseModel? by lazy {
        requireArguments().getParcelable(
            "intent_purchase_detail_key"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RewardsThemeDetailBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        binding.lifecycleOwner = this@EGiftRewardsPurchaseAsGiftDetailResultFragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including recreation after a configuration change, so
        // a listener for this key in the parent is told again that the wallet needs refreshing.
        parentFragmentManager.setFragmentResult(
            "intent_key_rewards_wallet_refresh",
            bundleOf("intent_key_rewards_wallet_need_refresh" to true)
        )

        binding.includedItem.setTheme(themeModel)
        binding.includedItem.setViewModel(CardLayoutViewModel(requireContext()))

        Glide.with(requireContext()).load(purchaseModel?.categoryItem?.frontimage)
            .into(binding.includedItem.chevronImage)
        // The card shows only the front image; the logo and the title view stay hidden, although
        // the title text is still set below.
        binding.includedItem.logoImage.visibility = View.GONE
        binding.includedItem.titleText.visibility = View.GONE
        // Falls back to the plain string form when formatting fails or the value is missing
        binding.includedItem.titleText.text = getString(
            StringRes.rewards_percentage_format,
            purchaseModel?.categoryItem?.rewardspercentage?.let {
                try {
                    // With pattern "0.#", 5.0 becomes "5" and 1.75 becomes "1.8", so whole
                    // percentages show no decimal part.
                    DecimalFormat("0.#").format(it)
                } catch (e: Exception) {
                    null
                }
            }
                ?: purchaseModel?.categoryItem?.rewardspercentage.toString()
        )
        binding.titleText.text = getString(
            StringRes.purchase_result_title
        )
        binding.subtitleText.text = getString(
            StringRes.purchase_amount_recipient_format,
            purchaseModel?.purchaseAmount,
            purchaseModel?.transactorName
        )
        // Only an empty note hides the note line
        binding.descriptionText.visibility =
            if (purchaseModel?.transactorNote?.isEmpty() == true) View.GONE else View.VISIBLE
        // The visibility just set is read back, so the note text is formatted only when the line
        // is shown.
        if (binding.descriptionText.visibility == View.VISIBLE) {
            binding.descriptionText.text = getString(
                StringRes.transactor_note_format,
                purchaseModel?.transactorNote
            )
        }
        binding.footerText.text = getString(
            StringRes.cash_back_amount_format,
            purchaseModel?.cashBackAmount
        )
        setupClickListeners()
    }

    fun setupClickListeners() {
        // With inclusive set to false, this pops every destination above the rewards wallet graph
        // and keeps the graph itself on the stack.
        binding.actionButton.setOnClickListener { _ ->
            NavHostFragment.findNavController(this).popBackStack(
                ViewIds.rewards_wallet_navigation,
                false
            )
        }
    }
}
