/*
 * Shows a themed WebView screen of rate and fee details, hides its progress spinner as content and
 * account data arrive, and submits a secured card enrollment request. After onCreateView inflates
 * the binding, onViewCreated starts a fresh acquisition event, installs the WebView clients, wires
 * the submit button, observes the view model's card and account states, and requests rate info.
 * Submitting builds a CreditCardRequest from the ATPState argument, marks the acquisition event,
 * and passes the request to enrollCard. The isSubmitting flag is shared with
 * ProgressWebChromeClient, so the spinner shown for a submit is not hidden by a page-load
 * callback. Link hosts are checked against a resource whitelist using dot-boundary suffix
 * matching.
 */
package com.renmenia.scc.presentation.apply

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.Observer
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditCardRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.TermsTerm
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.core.config.AppConfig
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.parseAmount
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.WebViewBinding
import com.renmenia.scc.event.ApplySccAcquisitionReportingEvent
import com.renmenia.scc.presentation.apply.atp.ATPState
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class SCCInterestFragment : BaseFeatureEligibilityFragment() {

    internal lateinit var binding: WebViewBinding
    /**
     * Resolved from Koin on first access, which happens in onCreateView when the binding's model
     * is set.
     */
    private val themeModel: ThemeModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }


    private val viewModel: SCCApplyViewModel by viewModel()


    internal var acquisitionEvent: ApplySccAcquisitionReportingEvent? = null
    /**
     * Read once, when the fragment instance is constructed.
     */
    internal val configValue = AppConfig.baseUrl

    /**
     * Once set by onSubmitClicked, it also stops ProgressWebChromeClient from hiding the spinner
     * at full page load.
     */
    internal var isSubmitting: Boolean = false // blocks repeated submission
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebViewBinding.inflate(inflater, container, false).apply {
            model = themeModel
            lifecycleOwner = viewLifecycleOwner
            toolbar.setNavigationOnClickListener { navigateUp(it) }
        }

        return binding.getRoot() // the binding has a view field named root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView("SCC_other_rate_fees")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new event per view creation, so flags set on a previous view are not carried over.
        acquisitionEvent = ApplySccAcquisitionReportingEvent()

        binding.webView.webChromeClient = ProgressWebChromeClient()
        binding.webView.webViewClient = InterestWebViewClient(this)

        bindSubmitButton()
        // The spinner stays up until the page reaches 100% or an account or card state hides it.
        showProgress()
        viewModel.cardState.observe(viewLifecycleOwner, Observer(SCCInterestStateObserver(this)))
        viewModel.accountState.observe(viewLifecycleOwner, Observer(InterestStateHandler(this)))
        // Requested after both observers are registered so the resulting states are delivered to
        // them.
        viewModel.getRateInfo()
    }


    private fun navigateUp(@Suppress("UNUSED_PARAMETER") view: View) {
        AndroidUtils.popBackStackOrFinish(this)
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (isSubmitting) return

        isSubmitting = true

        showProgress()

        acquisitionEvent?.tapApplicationSubmit = true
        acquisitionEvent?.attempted = true
        val myRequest = CreditCardRequest()
        // Without an atp_result argument the request is sent with its defaults and no accepted
        // terms.
        val atpResult = arguments?.getParcelable<ATPState>("atp_result")

        atpResult?.let { result ->
            myRequest.income = (result.firstAmount.value ?: "0").parseAmount()
            myRequest.incomefrequency = result.frequency
            acquisitionEvent?.tapFrequency = result.frequency
            myRequest.expense = (result.secondAmount.value ?: "0").parseAmount()
            // Expense frequency is always monthly, whatever frequency the income uses.
            myRequest.setExpenseFrequencyMonthly()

            myRequest.termacceptances.add(
                TermsTerm().apply {
                    // A missing terms identifier becomes an empty string rather than null.
                    term = TermsDocument.TERMS_AND_CONDITIONS.termsIdentifier ?: ""
                    accept()
                }
            )
        }

        viewModel.enrollCard(myRequest)
    }

    private fun bindSubmitButton() = binding.backButton.setPreventFastClickListener(
        listener = this::onSubmitClicked
    )

    private fun onIssueCardObserver(state: IssueCardState?) {
        when (state) {
            is IssueCardState.Success -> {
                // Card issuance succeeded
                recordTapApply()
                hideProgress()
            }

            is IssueCardState.Error -> {
                // Card issuance failed
                hideProgress()
                // When the exception has no message, its class name is shown instead.
                val errorMessage =
                    state.exception.message ?: state.exception.javaClass.name
                showErrorMessage(errorMessage)
            }

            is IssueCardState.Loading -> {

            }

            is IssueCardState.Initial,
            null -> {
            }
        }
    }


    /**
     * Sets the apply flags and reports the event once through trackEvent; nothing is reported when
     * no event exists.
     */
    internal fun recordTapApply() {
        acquisitionEvent?.tapApply = true
        acquisitionEvent?.tapIncomeDialog = false
        acquisitionEvent?.checkAgreement = true
        acquisitionEvent?.checkMarketing = true

        acquisitionEvent?.let { viewModel.trackEvent(it) }
    }

    private fun onAccountInfoObserver(state: AccountState?) {
        when (state) {
            AccountState.Loading -> {

            }

            is AccountState.Success<*> -> {
                hideProgress()
            }

            is AccountState.Error -> {
                hideProgress()
                // An error without a message only hides the spinner.
                state.exception?.message?.let { showErrorMessage(it) }
            }

            else -> Unit
        }
    }

    /**
     * Returns false for a URI with no host, and also when reading the whitelist throws.
     */
    fun isWhitelistedUri(uri: Uri): Boolean {
        return try {
            val uriHost: String? = uri.host
            // Read whitelist from resources
            val whitelist: Array<String> =
                resources.getStringArray(R.array.whitelist)
            uriHost != null && whitelist.any { domain ->
                hostMatchesDomain(uriHost, domain)
            }
        } catch (e: Exception) {
            // Block by returning false
            false
        }
    }

    /**
     * Lowercases both sides, drops a trailing dot from the host and surrounding dots and spaces
     * from the entry; e.g. "Api.Example.com." matches ".example.com" via the ".example.com"
     * suffix, but "badexample.com" does not, since a dot must precede the entry.
     */
    private fun hostMatchesDomain(host: String, domain: String): Boolean {
        val normalizedHost = host.trimEnd('.').lowercase()
        val entry = domain.trim().trimStart('.').trimEnd('.').lowercase()
        // An empty entry, such as ".", is rejected so it cannot match every host.
        return entry.isNotEmpty() &&
            (normalizedHost == entry || normalizedHost.endsWith(".$entry"))
    }

    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // Only a completed load outside a submit hides the spinner; during a submit, the card
            // or account state observers decide when it goes away.
            if (newProgress == 100 && !this@SCCInterestFragment.isSubmitting) {
                // Page is fully loaded
                hideProgress()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

}
