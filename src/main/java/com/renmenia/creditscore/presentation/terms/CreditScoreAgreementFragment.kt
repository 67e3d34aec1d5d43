/*
 * Shows the credit score agreement screen. It inflates a themed binding and builds the title text
 * from a string resource chosen by region, with the base URL filled in. Up to two host phrases in
 * that text become clickable spans that open the agreement URL in a browser. Accept asks the view
 * model to record acceptance, while decline and toolbar navigation pop the back stack or finish.
 * States of termAcceptance are observed through StateHandler, which routes them to ErrorHandler or
 * RefreshAndCloseHandler.
 */
package com.renmenia.creditscore.presentation.terms

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonui.ext.findSpanRange
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.commonui.ext.setClickableSpan
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.creditscore.databinding.AgreementBinding
import com.renmenia.creditscore.presentation.CreditScoreViewModel
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.bindFont
import com.renmenia.theme.model.ThemeModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * CreditScoreAgreementFragment - Fragment for displaying the credit score agreement terms.
 */
class CreditScoreAgreementFragment : BaseFeatureEligibilityFragment() {

    private val viewModel: CreditScoreViewModel by viewModel()
    /**
     * Set in onCreateView and read by every other method, so none of them may run before the view
     * is created.
     */
    private lateinit var binding: AgreementBinding
    private val themeModel: ThemeModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AgreementBinding.inflate(inflater, container, false)
        // Layout expressions read the theme, and the view lifecycle owner ties bound LiveData
        // updates to the view rather than the fragment.
        binding.theme = themeModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The base URL is the format argument for both the title and body strings.
        val hyperConfig = AppConfig.baseUrl

        // isGbr selects the plain agreement text, and the other branch uses the withGo2bank
        // variant.
        val termsAndConditionTextTemp =
            if (CommonApiConfig.isGbr()) {
                getString(com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_text, hyperConfig)
            } else {
                getString(com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_text_withGo2bank, hyperConfig)
            }

        val spannableString = SpannableString(termsAndConditionTextTemp)
        // Both host phrases are linked on the same spannable. A phrase absent from the text is
        // skipped, so zero, one or two links may result, all opening the same URL.
        linkifyText(
            termsAndConditionTextTemp,
            spannableString,
            this,
            getString(com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_host)
        )
        linkifyText(
            termsAndConditionTextTemp,
            spannableString,
            this,
            getString(com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_host_dot)
        )

        val comparisonCharString =
            getString(com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_scc)

        binding.bodyText.text = getString(
            com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_body,
            hyperConfig,
            comparisonCharString
        )

        binding.titleText.text = spannableString;
        binding.titleText.movementMethod = LinkMovementMethod.getInstance();
        binding.titleText.linksClickable = true
        // Lets accessibility services activate the clickable spans, which LinkMovementMethod by
        // itself serves only for touch.
        ViewCompat.enableAccessibleClickableSpanSupport(binding.titleText)

        setupButtons()

        // Observe acceptance state
        viewModel.termAcceptance.observe(
            viewLifecycleOwner,
            StateHandler(this)
        )

    }

    private fun setupButtons() {
        binding.borderlessButton.setOnClickListener { onAcceptClick(it) }
        binding.outlinedButton.setOnClickListener { onDeclineClick(it) }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            // Subtitle styling is applied only when a title view for the subtitle is found, but
            // the navigation listener is set either way.
            findTitleView(subtitle)?.let { textView ->
                setSubtitleCentered(true)

                textView.bindFont(
                    themeModel.toolbarSubtitleFont,
                    themeModel.toolbarSubtitleTextSize,
                    themeModel.toolbarSubtitleTextStyle
                )

                // A missing theme color falls back to 0, which is fully transparent as an ARGB
                // int.
                textView.setTextColor(themeModel.toolbarSubtitleTextColor.toColor() ?: 0)

                textView.setAccessibilityHeading()
            }
            setNavigationOnClickListener { onNavigationClick(it) }
        }
    }

    private fun onAcceptClick(view: View) {
        // The screen stays open here, and closing after success is left to RefreshAndCloseHandler.
        viewModel.updateTermAcceptance(true)
    }

    private fun onDeclineClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun linkifyText(
        text: String,
        spannableString: SpannableString,
        context: CreditScoreAgreementFragment,
        clickableText: String
    ) {
        // findSpanRange gives the start and end of clickableText within text, or null, in which
        // case no span is added.
        val range = findSpanRange(clickableText, text, false) ?: return

        // The URL is read from resources on each click, not when the span is built.
        val onClick: () -> Unit = {
            // Terms link - open URL in browser
            val url = context.getString(com.renmenia.greendotmobilesdk.R.string.gd_sdk_credit_score_agreement_url)
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.requireActivity().startActivity(intent)
        }

        spannableString.setClickableSpan(
            onSpanClick = onClick,
            color = context.themeModel.linkTextColor.toColor(),
            startIdx = range.first,
            endIdx = range.second,
            false
        )
    }

    // Parses a theme color string; 9-character colors starting with "#" are reordered first
    private fun String?.toColor(): Int? {
        // Null input yields null, so each caller picks its own default.
        val colorString = this ?: return null
        // Moves the last two hex digits to the front, so #11223344 becomes #44112233. Other
        // strings reach Color.parseColor unchanged, and it throws on a value it cannot parse.
        val color = if (colorString.length == 9 && colorString.startsWith("#")) {
            val colorSign = colorString.removePrefix("#").substring(0, 6)
            val end = colorString.removePrefix("#").substring(6, 8)
            StringBuilder()
                .append("#")
                .append(end)
                .append(colorSign)
                .toString()
        } else {
            colorString
        }
        return Color.parseColor(color)
    }
}
