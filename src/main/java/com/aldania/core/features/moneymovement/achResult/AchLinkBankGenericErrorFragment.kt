/*
 * Shows a warning page after linking an external bank fails. A global flag chooses between a short
 * subtitle and a long body with a tappable FAQ link. The source screen id in the arguments picks
 * the destination the page pops to. The same id decides, when the view is destroyed, whether an
 * empty result is sent under "request_key_plaid_result" for the ACH landing or make-transfer
 * screen to pick up.
 */
package com.aldania.core.features.moneymovement.achResult

import ktx.FragmentExtensions as ArgumentsUtil
import util.NavControllerHelper
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import androidx.navigation.NavOptions
import xf.AccountDataHolder
import zm.SpannableBuilder

class AchLinkBankGenericErrorFragment : StandardThemedPageFragment() {
    override fun onPrepareViews() {
        val content: CharSequence = if (AccountDataHolder.isShortErrorEnabled) {
            getString(R.string.ach_link_bank_error_subtitle)
        } else {
            // The long variant finds the FAQ link text inside the body and makes only that range
            // clickable.
            val contentBodyTxt = getString(R.string.ach_link_bank_account_error_body_full)
            val linkText = getString(R.string.see_faqs)
            // If findLink gives null, the span falls back to 0..0, a zero-length range, so no text
            // is clickable.
            val stringRange = SpannableBuilder.findLink(linkText, contentBodyTxt)
            val spannableStrBuilder = SpannableStringBuilder(contentBodyTxt)
            spannableStrBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Opens the support FAQ with a title and query, popping up to and including
                    // the standard themed page destination so this error page leaves the back
                    // stack.
                    NavControllerHelper.findNavController(this@AchLinkBankGenericErrorFragment).navigate(
                        R.id.support_faq_fragment,
                        ArgumentsUtil.bundleOf(
                            Pair("navigation_title", getString(R.string.support_ach_pull_faq_title)),
                            Pair("faq_query", "moving_money/transfer_from_another_bank_account_to_go2bank")
                        ),
                        NavOptions.Builder().setPopUpTo(R.id.standard_themed_page_fragment, true).build()
                    )
                }

                // super applies the default link styling first; the colour is then replaced with
                // the theme's primary colour when one resolves, and the underline is removed.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    standardThemedPageBinding.theme?.getThemeGlobal()?.color?.primary?.let {
                        standardThemedPageBinding.theme?.getColor(it)?.let { color ->
                            ds.color = color.toInt()
                        }
                    }
                    ds.isUnderlineText = false
                }
            }, stringRange?.start ?: 0, stringRange?.end ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Without LinkMovementMethod, taps on the body text would not reach the
            // ClickableSpan's onClick.
            standardThemedPageBinding.bodyView.movementMethod = LinkMovementMethod()
            spannableStrBuilder
        }

        // With no arguments the id defaults to navpager_fragment; with arguments lacking the key,
        // Bundle.getInt yields 0.
        val sourceScreenId = arguments?.getInt("intent_extra_source_screen_id") ?: R.id.navpager_fragment
        // Only the ACH landing and make-transfer screens are kept as pop targets; any other id,
        // for example 0, maps to navpager_fragment.
        val upNavigateId = when {
            (sourceScreenId == R.id.ach_landing_fragment
                    || sourceScreenId == R.id.ach_make_transfer) -> {
                sourceScreenId
            }
            else -> R.id.navpager_fragment
        }
        val title = getString(R.string.ach_link_bank_account_error_title)
        val titleMediumClass = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumTitleEmphasis
        val buttonClass = standardThemedPageBinding.theme?.getThemeGlobal()?.font?.mediumText15
        val buttonText = getString(R.string.ok)
        pageDomain = PageDomain(
            isShowBackButton = true,
            iconType = StandardThemedPageFragment.IconType.WARNING,
            title = title,
            titleFont = titleMediumClass,
            contentCharSequence = content,
            gravity = 3,
            contentFont = buttonClass,
            positiveButtonText = buttonText,
            popToDestination = upNavigateId,
        )
    }

    /**
     * An ACH landing or make-transfer source sends an empty Bundle under
     * "request_key_plaid_result" before super.onDestroyView(); other sources send nothing.
     */
    override fun onDestroyView() {
        val isFromLanding =
            arguments?.getInt("intent_extra_source_screen_id") == R.id.ach_landing_fragment
        if (isFromLanding) {
            ArgumentsUtil.setFragmentResult(Bundle(), this@AchLinkBankGenericErrorFragment, "request_key_plaid_result")
        } else {
            val isFromAchAmountInput = arguments?.getInt("intent_extra_source_screen_id") == R.id.ach_make_transfer
            if (isFromAchAmountInput) {
                ArgumentsUtil.setFragmentResult(Bundle(), this@AchLinkBankGenericErrorFragment, "request_key_plaid_result")
            }
        }
        super.onDestroyView()
    }
}
