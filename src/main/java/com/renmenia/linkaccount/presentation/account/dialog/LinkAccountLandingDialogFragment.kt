/*
 * Shows a non-cancelable bottom sheet that introduces bank account linking. It has a
 * partner-branded title, a subtitle whose highlighted phrase takes the theme's activated color,
 * and terms text with a clickable privacy policy span. The theme model is injected lazily from the
 * Koin instance held by KoinHolder, so the overridden getKoin must find it initialized before
 * onCreateView first reads themeModel. The caller sets onConfirm before showing the sheet. The
 * action button runs it and then dismisses, while the logo view only dismisses.
 */
package com.renmenia.linkaccount.presentation.account.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.commonui.presentation.BaseBottomSheetDialogFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.di.KoinHolder
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ThemeResources
import com.renmenia.linkaccount.databinding.CardSummaryBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.Koin

internal class LinkAccountLandingDialogFragment : BaseBottomSheetDialogFragment() {

    private val themeModel: ThemeModel by inject()
    /**
     * Set by whoever shows the dialog; when it is null, confirming only dismisses the sheet.
     */
    var onConfirm: (() -> Unit)? = null

    private fun setupClickListeners(){
        // The logo view is the only close control, because the dialog is made non-cancelable in
        // onCreate.
        binding.logoView.setOnClickListener { onCancelClicked() }
        binding.actionButton.setOnClickListener { onConfirmClicked() }
    }

    private fun onConfirmClicked() {
        // The callback runs before dismiss, while this fragment is still attached.
        onConfirm?.invoke()
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, ThemeResources.coreStyle)
        // Without this, back press or an outside tap could close the sheet and bypass both
        // buttons.
        setCancelable(false)
    }

    private lateinit var binding: CardSummaryBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The binding is assigned only here, and onViewCreated and the click setup both read it,
        // so it must exist before they run.
        binding = CardSummaryBinding.inflate(inflater, container)
        binding.setTheme(themeModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.amountView.text =
            getString(StringRes.link_account_bank_account_landing_title, AppConfig.partnerName)

        binding.subtitleView.text =
            getString(StringRes.link_account_bank_account_landing_subtitle)
        // Colors the matching phrase inside the subtitle; a null activatedColorString passes a
        // null color through.
        binding.subtitleView.applySpanToCustomText(
            getString(StringRes.bank_transfer_paragraph_title_in),
            null,
            themeModel.activatedColorString?.toColorInt(),
            1
        )

        binding.balanceView.text =
            getString(StringRes.link_account_bank_account_landing_terms_title)

        // Appends whatever applySpanToText on balanceView returns to this builder. The
        // color string is converted to an int first.
        fun SpannableStringBuilder.applySpanToTextDescription(
            spannedText: String, description: String,
            spannColor: String?,
            onClick: (() -> Unit)?,
        ) {
            this.apply { append(
                binding.balanceView.applySpanToCustomText(
                    spanText = spannedText,
                    clickHandler = onClick,
                    color = spannColor?.let { colorString ->
                        var color = colorString
                        // #RRGGBBAA is reordered to the #AARRGGBB form that Color.parseColor reads
                        if (color.length == 9 && color.startsWith("#")) {
                            val hex = color.removePrefix("#")
                            // Example: for "#11223344", hex is "11223344" and rgb is "112233", and
                            // the last two digits "44" move to the front, giving "#44112233". A
                            // string of any other length goes to parseColor unchanged.
                            val rgb = hex.slice(0..5)
                            color = StringBuilder("#").append(hex.slice(6..7)).append(rgb).toString()
                        }
                        Color.parseColor(color)
                    },
                    customText = description)) }
        }

        // The builder starts empty, so the final text is only the appended span result, which
        // replaces the plain title set just above; the description fills both of its placeholders
        // with partnerName.
        binding.balanceView.text = SpannableStringBuilder().apply {
            applySpanToTextDescription(
                spannedText = getString(
                    StringRes.bank_transfer_paragraph_description_in),
                description = getString(
                    StringRes.link_account_bank_account_landing_terms_title,
                    AppConfig.partnerName,
                    AppConfig.partnerName
                ),
                spannColor = themeModel.subheaderColorString,
                onClick = PrivacyPolicyOpener(this@LinkAccountLandingDialogFragment)
            )
        }

        setupClickListeners()
    }

    /**
     * Koin injection in this fragment resolves through this override; if KoinHolder.koin is null,
     * the first themeModel access throws UnsupportedOperationException.
     */
    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    companion object

}
