/*
 * Shows a full-screen bottom sheet of interest terms, built from a LimitTermUiStats parcelable and
 * a boolean flag that the caller puts in the arguments before showing it. onCreate sets the style,
 * onCreateView inflates the binding and gives it the injected theme model, and onViewCreated reads
 * both arguments and fills the subtitle and the linked title. When the flag is true, a learn-more
 * link over the formatted interest text is joined with a risk-disclosure link. When it is false, a
 * single copy-variant link is built, using a colour resolved from the theme.
 */
package com.renmenia.vault.presentation.views

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonui.ext.applySpanToCustomText as applySpanToText
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import com.renmenia.vault.databinding.ImageTextItemBinding
import com.renmenia.vault.presentation.enroll.LimitTermUiStats
import org.koin.android.ext.android.inject

class VaultAboutTermsDialog : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()
    /**
     * Assigned in onCreateView, so it may only be read from onCreateView onward.
     */
    private lateinit var binding: ImageTextItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, ThemeResources.BottomSheetFullScreenStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = ImageTextItemBinding.inflate(inflater, container).apply {
            setModel(themeModel)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null. Each field below then falls back to "", so the format string still gets all
        // four arguments.
        val data =
            requireArguments().getParcelable<LimitTermUiStats>(EXTRA_PARAM)
        // A missing key counts as true, so the interest variant is the default.
        val flag =
            requireArguments().getBoolean(EXTRA_PARAM_INTEREST, true)
        if (flag) {
            binding.subtitle.text = getString(StringRes.push_notifications_title)
            // Links the learn-more phrase inside the formatted text to ShowDdaAgreementAction,
            // coloured with the theme link colour.
            val interestTerms = binding.title.applySpanToText(
                getString(StringRes.learn_more),
                ShowDdaAgreementAction(this, data),
                ThemeUtils.parseColor(themeModel.linkColor),
                customText = getString(
                    StringRes.patriot_act_text,
                    data?.maxInterestLimit ?: "",
                    data?.apyPercentage ?: "",
                    data?.interestRate ?: "",
                    data?.apyStartDate ?: ""
                )
            )

            val riskDisclosures = getString(StringRes.disclosure_of_possible_risks)
            // The disclosure text has the base URL formatted into it, and the phrase itself is
            // handed to OpenLinkAction.
            val riskDisclosureText = binding.title.applySpanToText(
                riskDisclosures,
                OpenLinkAction(
                    this@VaultAboutTermsDialog,
                    riskDisclosures
                ),
                ThemeUtils.parseColor(themeModel.linkColor),
                customText = getString(StringRes.landing_pending_vault_disclosure, AppConfig.baseUrl),
            )
            // The interest text comes first and the disclosure text second; SpannableStringBuilder
            // copies any spans that both pieces carry.
            binding.title.text = (SpannableStringBuilder(interestTerms).append(riskDisclosureText))
        } else {
            binding.subtitle.text = getString(StringRes.app_name)
            // Resolves the theme's link colour to a colour int
            val linkColor: Any? = themeModel.linkColor
            // A null theme colour leaves color null, and that null is passed straight on to the
            // span call.
            val color: Int? = if (linkColor != null) {
                if (linkColor is Int) {
                    linkColor
                } else {
                    // Any value that is neither an Int nor a String throws ClassCastException at
                    // this cast.
                    var colorString = linkColor as String
                    // Only strings of exactly nine characters that start with "#" are rearranged
                    // here; every other string goes to parseColor unchanged.
                    if (colorString.length == 9 && colorString.startsWith("#")) {
                        val rgb = SubstringUtils.substring(0, 5, colorString.removePrefix("#"))
                        colorString = StringConcatUtil.concat(
                            "#",
                            SubstringUtils.substring(6, 7, colorString.removePrefix("#")),
                            rgb,
                            "colorString.append(color\u2026end(colorSign).toString()"
                        )
                    }
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse.
                    Color.parseColor(colorString)
                }
            } else {
                null
            }
            // The copy variant uses ShowDdaAgreementCopyAction and a format string with no
            // arguments, so data is used only by the action.
            val interestTerms = binding.title.applySpanToText(
                getString(StringRes.learn_more),
                ShowDdaAgreementCopyAction(this, data),
                color,
                customText = getString(StringRes.patriot_act_text_2)
            )
            binding.title.text = (SpannableStringBuilder(interestTerms))
        }

        // The icon is the only control that closes the sheet.
        binding.icon
            .setOnClickListener {
                dismiss()
            }

    }

    companion object {
        /**
         * Argument keys: the first holds the LimitTermUiStats parcelable and the second holds the
         * Boolean that picks the variant.
         */
        const val EXTRA_PARAM = "VaultAboutTermsDialogArg"
        const val EXTRA_PARAM_INTEREST = "VaultAboutTermsDialogInterest"
    }
}
