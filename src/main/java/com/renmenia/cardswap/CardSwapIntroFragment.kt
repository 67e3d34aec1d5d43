/*
 * Shows the card swap intro screen and sends the user on to the swap flow. The header image comes
 * from the view model's cardHeaderUrl. The description carries a privacy-policy link colored from
 * the theme, which opens the policy in the web view fragment. Continue records the current account
 * in shared storage, then navigates to the swap destination and drops the intro screens from the
 * back stack. System back tracks a cancel event and finishes the activity; the toolbar arrow only
 * pops or finishes.
 */
package com.renmenia.cardswap

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.renmenia.cardswap.databinding.CardswapFragmentIntroBinding
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.ext.loadImageWithFallback
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardSwapIntroFragment : BaseFeatureEligibilityFragment() {
    /**
     * Assigned in onCreateView; every later use relies on that having run first, or the lateinit
     * access throws.
     */
    private lateinit var binding: CardswapFragmentIntroBinding
    private val viewModel: CardSwapStatusViewModel by viewModel()
    /**
     * Resolved from Koin on first access, which happens in onCreateView when the theme is bound.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ThemeModel>() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CardswapFragmentIntroBinding.inflate(inflater, container, false)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupBackNavigation()

        viewModel.cardHeaderUrl.observe(viewLifecycleOwner) { cardHeaderUrl ->
            val finalUrl = cardHeaderUrl.takeIf { it.isNotEmpty() }
            if (finalUrl != null) {
                binding.iconImage.loadImageWithFallback(
                    url = finalUrl,
                    placeholderRes = R.drawable.card_swap_banner_placeholder, // Using fallback image from resources
                    errorRes = R.drawable.card_swap_banner_placeholder,
                    imageExtension = ".png"
                )
            }
        }

        // The fetch is asynchronous; its result reaches the observer registered above.
        viewModel.getCardHeaderURL()

        val text = SpannableStringBuilder()

        // Both format arguments receive the partner name. The GBR variant only swaps which
        // template is used.
        val urlString = getString(
            if (CommonApiConfig.isGbr()) R.string.card_swap_intro_description_gbr else R.string.card_swap_intro_description,
            AppConfig.partnerName, AppConfig.partnerName
        )

        // The link text, click handler and color are handed over together. A null theme linkColor
        // yields a null color argument.
        val spannableString = binding.descriptionText.applySpanToCustomText(
            getString(R.string.card_swap_intro_privacy_policy_link),
            clickHandler = { onPrivacyPolicyClick() },
            color = themeModel.linkColor?.let { originalColor ->
                val colorValue = if (originalColor.length == 9 && originalColor.startsWith("#")) {
                    // Moves the alpha of an #RRGGBBAA color to the front, as Android expects #AARRGGBB
                    val hexColor = originalColor.removePrefix("#")
                    val colorString = StringBuilder()
                    colorString.append("#").append(hexColor.slice(6..7)).append(hexColor.slice(0..5))
                    colorString.toString()
                } else {
                    originalColor
                }
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which would fail view setup.
                Color.parseColor(colorValue)
            },
            customText = urlString
        )
        text.append(spannableString)

        binding.descriptionText.setText(text)

        setupClickListeners()
    }

    private fun setupBackNavigation() {
        binding.toolbar.setNavigationOnClickListener { onToolbarNavigationClick() }
        
        // Add back button handler
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (activity as? CardSwapActivity)?.let {
                // A null source is tracked as an empty string.
                viewModel.trackCancelEvent(it.source.orEmpty())
                it.finish()
            }
        }
    }
    
    private fun onToolbarNavigationClick() {
        // Unlike system back, this path tracks no cancel event.
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener { onContinueClick() }
    }

    private fun onContinueClick() {
        // The account is recorded before navigating, so it is stored even if navigation then
        // fails.
        viewModel.markAsSwapped()
        // Popping up to firstCardSwapDestination with inclusive true removes that destination too,
        // so back from the swap screen does not return here.
        findNavController().navigate(
            ViewIds.cardSwapDestination,
            null,
            NavOptions.Builder()
                .setPopUpTo(
                    ViewIds.firstCardSwapDestination,
                    true
                )
                .build(),
        )
    }

    private fun onPrivacyPolicyClick() {
        val title = getString(R.string.card_swap_privacy_policy_title)
        val url = viewModel.getPrivacyPolicyUrl()
        // An unconfigured policy URL comes back empty and shows the retry dialog instead of
        // opening a blank page.
        if (url.isEmpty()) {
            showRetryDialog()
        } else {
            // These keys and the can-go-back flag are what the web view fragment receives as its
            // arguments.
            val bundle = bundleOf(
                "intent_extra_client_title" to title,
                "intent_extra_web_view_load_url" to url,
                "intent_key_web_view_can_go_back" to false
            )
            findNavController().navigate(
                R.id.webViewFragment,
                bundle,
            )
        }
    }

}
