/*
 * Builds the landing screen's two disclosure paragraphs from string resources and HTML anchors,
 * turns the link phrase in each into a tappable span, tints the links with the theme's primary
 * color and removes their underline. onCreateView inflates the binding, stores the current theme
 * in state and keeps the binding's theme in step with later emissions. onViewCreated then reads
 * that stored theme for the link color, so it depends on onCreateView having run first. The
 * companion helper rewrites a TextView's URL spans in place and is applied last, after both texts
 * are set.
 */
package com.aldania.core.features.achpull

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import gi.FaqsLinkClickSpan
import gi.PlaidPolicyLinkClickSpan
import java.math.BigDecimal
import lh.ActionClickListener
import rh.RuleDisplayStateMapper
import zm.SpannableBuilder
import strings.StringResolver

class AchPullLandingFragment : BaseFragment() {
    /**
     * Assigned in onCreateView; every view that onViewCreated touches is reached through it, so it
     * must be set before then.
     */
    private lateinit var binding: RuleDisplayStateMapper
    private var amount: BigDecimal = 0.toBigDecimal()

    /**
     * Theme captured once in onCreateView. The observer only updates binding.state, so this field,
     * and the link color taken from it, keep the theme seen at creation.
     */
    private var state: ThemeProvider? = null

    companion object {
        const val defaultMode = 0

        /**
         * Copies the view's text so its spans can be edited, replaces each URLSpan with one that
         * has the same url and start/end range but no underline, then writes the copy back. Other
         * spans are carried over by the copy unchanged.
         */
        fun makeLinksNoUnderline(view: TextView) {
            val spannedText = SpannableString(view.text)
            spannedText.getSpans(0, spannedText.length, URLSpan::class.java)
                .forEach {
                    val start = spannedText.getSpanStart(it)
                    val end = spannedText.getSpanEnd(it)
                    // The old span is removed before the new one is set, so the range ends up with
                    // one URLSpan rather than two overlapping ones.
                    spannedText.removeSpan(it)
                    spannedText.setSpan(URLSpanNoUnderline(it.url), start, end, defaultMode)
                }
            view.text = spannedText
            view.linksClickable = true
            // Without a LinkMovementMethod the TextView ignores taps on clickable spans.
            view.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RuleDisplayStateMapper.inflate(inflater, container, false)
        state = ThemeManager.state.value
        // The observer is tied to the view lifecycle, so it is dropped when the view is destroyed
        // and registered again on the next onCreateView.
        ThemeManager.state.observe(viewLifecycleOwner) {
            binding.state = it
        }
        ViewUtils.registerActivity(binding.root,"")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val colorPrimary = Color.parseColor(this.state?.themeGlobal?.color?.primary)
        var plaidPolicyFaqs = this.getString(R.string.ach_pull_bank_transfer_faqs)
        val faqsLink = this.getString(R.string.ach_pull_bank_transfer_faqs_link)
        // An anchor with an empty href makes Html.fromHtml wrap the link phrase, with a leading
        // space, in a URLSpan.
        plaidPolicyFaqs +=  "<a href=''> $faqsLink</a>"

        var accountAccessText= StringBuilder()

        // Fills the privacy-policy template's placeholders keyed 1, 2 and 3 with the brand name,
        // authority list and account name strings.
        accountAccessText.append(
            StringResolver.resolve(
                binding.privacyInfoTxtMiddleWithLink.context,
                R.string.ach_pull_plaid_privacy_policy,
                mapOf(
                    Pair("1",  binding.privacyInfoTxtMiddleWithLink.context.getString( R.string.brand_name)),
                    Pair("2",  binding.privacyInfoTxtMiddleWithLink.context.getString( R.string.brand_ach_pull_plaid_privacy_policy_authority_list)),
                    Pair("3",  binding.privacyInfoTxtMiddleWithLink.context.getString( R.string.brand_account_name))
                )
            )
        )

        val privacyPolicyLink = this.getString(R.string.ach_pull_plaid_privacy_policy_link)
        accountAccessText.append("<a href=''> $privacyPolicyLink</a>")
        val text = accountAccessText.toString()

        // The two-argument fromHtml exists only from API 24; older devices fall back to the
        // deprecated single-argument form.
        val spannedFAQ: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(plaidPolicyFaqs, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(plaidPolicyFaqs)
            }
        binding.privacyInfoTxtFaqs.text = spannedFAQ

        // Make the FAQs link part of the text clickable
        val faqsTextView = binding.privacyInfoTxtFaqs
        // toString() discards the URLSpan that fromHtml created, so when findLink succeeds the
        // click span is the only span left. When it returns null, the HTML text with its
        // empty-href URLSpan stays as it is.
        val faqsText = faqsTextView.text.toString()
        val faqsRange = SpannableBuilder.findLink(getString(R.string.ach_pull_bank_transfer_faqs_link), faqsText)
        if (faqsRange != null) {
            val faqsBuilder = SpannableStringBuilder(faqsText)
            faqsBuilder.setSpan(FaqsLinkClickSpan(this), faqsRange.start, faqsRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            faqsTextView.text = faqsBuilder
            faqsTextView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops the TextView from painting a colored background over a
            // pressed link.
            faqsTextView.highlightColor = Color.TRANSPARENT
        }

        val spanned: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(text)
            }
        binding.privacyInfoTxtMiddleWithLink.text = spanned

        // Make the privacy policy link part of the text clickable
        val policyTextView = binding.privacyInfoTxtMiddleWithLink
        val policyText = policyTextView.text.toString()
        // Same rebuild as for the FAQs text, with PlaidPolicyLinkClickSpan over the range findLink
        // reports for the policy link phrase.
        val policyRange = SpannableBuilder.findLink(getString(R.string.ach_pull_plaid_privacy_policy_link), policyText)
        if (policyRange != null) {
            val policyBuilder = SpannableStringBuilder(policyText)
            policyBuilder.setSpan(PlaidPolicyLinkClickSpan(this), policyRange.start, policyRange.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            policyTextView.text = policyBuilder
            policyTextView.movementMethod = LinkMovementMethod.getInstance()
            policyTextView.highlightColor = Color.TRANSPARENT
        }

        // The tint comes from the theme stored in state.
        binding.privacyInfoTxtFaqs.setLinkTextColor(colorPrimary)
        binding.privacyInfoTxtMiddleWithLink.setLinkTextColor(colorPrimary)

        // Runs last because it reads and replaces whatever text each view holds at that moment.
        // Only URLSpans still present are changed.
        makeLinksNoUnderline(binding.privacyInfoTxtMiddleWithLink)
        makeLinksNoUnderline(binding.privacyInfoTxtFaqs)
        binding.enterAmountDoneButton.setOnClickListener(
            ActionClickListener(
                2,
                this
            )
        )
    }
}
