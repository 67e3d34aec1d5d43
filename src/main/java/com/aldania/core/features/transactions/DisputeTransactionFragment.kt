/*
 * Shows a dispute-a-transaction screen: it turns resource strings into bulleted paragraphs, shows
 * or hides a call-to-voice row depending on the "ReportLostStolen" flag, and makes a care phone
 * number and a dispute-process phrase clickable. onCreate starts two view-model requests through
 * callLiveData, dispute info and company contact. setupLinks observes the contact LiveData and
 * fills the contact-dependent paragraphs once it succeeds. The flag check runs in setupViews and
 * again in onResume after FeatureControlHelper.checkFeature. binding is lateinit and assigned in
 * onCreateView, so every method that touches it needs the view to exist first.
 */
package com.aldania.core.features.transactions

import xf.AccountDataHolder
import zm.AccordionItem
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.basecomponent.LoadingState
import apicall.callLiveData
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import com.aldania.themelib.model.base.Colors
import databinding.DisputeTransactionFragmentBinding
import dispute.CarePhoneClickHandler
import dispute.ContactCollector
import dispute.ContactObserver
import dispute.DisputeProcessLinkAction
import dispute.DisputeTransactionViewModel
import dispute.FragmentClickListener
import dispute.LoadingCollector
import dispute.StatusErrorHandler
import featurecontrol.FeatureControlHelper
import jm.FeatureFlagRegistry
import a7.AccordionUtils
import theme.ThemeManager
import theme.ThemeProvider
import java.util.Locale

class DisputeTransactionFragment : BaseMvvmFragment<DisputeTransactionViewModel>() {
    companion object {
        /**
         * Code handed to FragmentClickListener for the report button; the call-to-voice row passes
         * 1 instead.
         */
        const val placeholderCode = 0
    }

    /**
     * Read once when the fragment is constructed; a null provider flows into the binding and makes
     * every themeProvider?. lookup in setupLinks yield null.
     */
    val themeProvider = ThemeManager.getProvider() as ThemeProvider?

    lateinit var binding: DisputeTransactionFragmentBinding

    public override fun getViewModelClass(): Class<DisputeTransactionViewModel> {
        return DisputeTransactionViewModel::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the fragment machinery adds the returned root to container
        // itself.
        binding = DisputeTransactionFragmentBinding.inflate(inflater, container, false)
        // Tying the binding to viewLifecycleOwner stops its LiveData observation when the view is
        // destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.themeProvider = themeProvider
        return binding.root
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        // filing your dispute paragraph
        binding.paragraphFilingYourDispute.text = buildBulletedText(
            getString(R.string.dispute_transaction_filing_content_bullet_span),
            "\n"
        )

        // some merchants do not participate paragraph
        binding.someMerchantNotParticipate.text = buildBulletedText(
            getString(R.string.dispute_transaction_some_merchants),
            "\n\n"
        )

        // Show the call-to-voice option only when ReportLostStolen is enabled
        val cardStatus = FeatureFlagRegistry.getInstance().getFlags(AccountDataHolder.featureAccountId)
        // The row shows only when flags exist for the account and ReportLostStolen is enabled;
        // null flags hide it, and onResume repeats this same test.
        if (cardStatus != null && cardStatus.isEnabled("ReportLostStolen"))  {
            binding.viewDivider.visibility = View.VISIBLE
            binding.layoutCallToVoice.visibility = View.VISIBLE
        } else {
            binding.viewDivider.visibility = View.GONE
            binding.layoutCallToVoice.visibility = View.GONE
        }

        binding.reportTransactionNowButton.setOnClickListener(FragmentClickListener(this, placeholderCode))
        binding.layoutCallToVoice.setOnClickListener(
            FragmentClickListener(
                this,
                1
            )
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm = viewModel
        // Started in onCreate, before any view exists, so the results arrive through LiveData
        // rather than being applied here.
        vm.callLiveData(
            vm.getDisputeTransactionInfo,
            LoadingCollector(vm),
            StatusErrorHandler(vm),
            loadingState = LoadingState.SHOW_LOADING
        )

        val vm1 = viewModel
        // The same getDisputeTransactionCompanyContact LiveData is observed in setupLinks to fill
        // the contact text.
        vm1.callLiveData(
            vm1.getDisputeTransactionCompanyContact,
            ContactCollector(vm1),
            ContactObserver(vm1),
            loadingState = LoadingState.SHOW_LOADING
        )
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view on every resume, not just on first display.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.DisputeTransaction))

        // The lambda repeats the setupViews flag test, so visibility is re-evaluated against the
        // flags each time the screen resumes.
        FeatureControlHelper.checkFeature(this, AccountDataHolder.featureAccountId, {
            val cardStatus = FeatureFlagRegistry.getInstance().getFlags(AccountDataHolder.featureAccountId)
            if (cardStatus != null && cardStatus.isEnabled("ReportLostStolen"))  {
                binding.viewDivider.visibility = View.VISIBLE
                binding.layoutCallToVoice.visibility = View.VISIBLE
            } else {
                binding.viewDivider.visibility = View.GONE
                binding.layoutCallToVoice.visibility = View.GONE
            }
        }, LoadingState.HIDE, false)
    }

    override fun setupLinks() {
        val theme: Colors? = themeProvider?.global?.color
        // One resolved link colour is shared by both clickable spans below.
        val color = themeProvider?.getColor(theme?.linkText) as Int

        // filing content and need help paragraphs, filled in once the company contact is loaded
        val liveData = viewModel.getDisputeTransactionCompanyContact
        liveData.observe(viewLifecycleOwner) { status ->
            status.isSuccessWithFirstTime()?.let {
                val contact = viewModel.companyContactResponse
                binding.filingContentText.text = getString(
                    R.string.dispute_transaction_filing_content,
                    getString(R.string.brand_name),
                    contact?.getAddressString() ?: ""
                )
                binding.helpFilingAccordion.text = getString(
                    R.string.dispute_transaction_need_help_context,
                    contact?.carephonenumber ?: "",
                    (contact?.carehours ?: "").lowercase(Locale.getDefault())
                )
                // The number is made clickable only when it is non-null; the text above is still
                // set with an empty number otherwise.
                contact?.carephonenumber?.let { carePhoneNumber ->
                    val carePhone = CarePhoneClickHandler(this, carePhoneNumber)
                    val link2 = AccordionItem(carePhoneNumber, false, carePhone, false, color)
                    AccordionUtils.setClickableText(binding.helpFilingAccordion, link2)
                    // A ClickableSpan reacts to taps only when the TextView uses
                    // LinkMovementMethod.
                    binding.helpFilingAccordion.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        // dispute process paragraph
        val agreementUrl = viewModel.depositAccountAgreementUrl
        val processSpan = getString(R.string.dispute_transaction_dispute_process_span)
        val agreementTitle = getString(R.string.dispute_transaction_deposit_account_agreement_pdf_title)
        val link3 = DisputeProcessLinkAction(
            agreementUrl,
            this@DisputeTransactionFragment,
            agreementTitle
        )

        // This link does not depend on the contact request, so it is set up immediately.
        val link = AccordionItem(processSpan, false, link3, false, color)
        AccordionUtils.setClickableText(binding.disputeProcessAccordion, link)
        binding.disputeProcessAccordion.movementMethod = LinkMovementMethod.getInstance()
    }

    fun buildBulletedText(strList: String, delimiter: String): CharSequence {
        val ssBuilder = SpannableStringBuilder()
        val splitStrList = strList.split(delimiter)
        for (line in splitStrList) {
            val span = SpannableString(line)
            // 10dp gap between bullet and text
            val margin = (requireContext().resources.displayMetrics.densityDpi.toFloat() / 160 * 10).toInt()
            // The bullet spans the whole line, so each segment renders as one bulleted item.
            span.setSpan(BulletSpan(margin), 0, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            ssBuilder.append(span)
            ssBuilder.append(delimiter)
        }
        // Removes the delimiter appended after the last line: "a\nb" becomes "a\nb\n", then
        // "a\nb". An empty input splits into one empty line and returns an empty result. The
        // subSequence of a SpannableStringBuilder keeps its spans.
        return ssBuilder.dropLast(delimiter.length)
    }
}
