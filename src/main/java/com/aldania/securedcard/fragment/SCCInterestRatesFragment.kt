/*
 * This fragment shows the interest-rates web page of a secured-card application and reacts to
 * results from ApplySecuredCardViewModel. onViewCreated sets up the WebView clients and the action
 * button, shows loading and starts the interest-rates API call; the view model then publishes a
 * URL, which the observer loads into the WebView. Other observers turn dialog events and the apply
 * status into navigation to a standard themed page built from PageDomain, report the application
 * outcome to analytics, and hand a newly enrolled account to SecuredCardService. mBinding is set
 * in onCreateView and read by the observers, so they depend on the view existing.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import apicall.launchApiCall
import click.BusinessInfoClickListener
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import databinding.FragmentInterestRatesBinding
import format.ReportValues
import clicklistener.PageClickListener
import reporting.SccApplicationReport
import service.SecuredCardService
import theme.ThemeManager
import theme.ThemeProvider
import ui.BaseViewModelFragment
import ui.DialogAction
import ui.InterestRatesWebViewClient
import viewmodel.ApplySecuredCardViewModel
import viewmodel.InterestRatesFailure
import viewmodel.InterestRatesRequest
import viewmodel.InterestRatesSuccess

class SCCInterestRatesFragment : BaseViewModelFragment<ApplySecuredCardViewModel>() {

    /**
     * The service's getStandardPageConfig triple gives the destination id (first), the primary
     * button resource (second) and a string resource whose text becomes an argument key (third).
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)
    private lateinit var mBinding: FragmentInterestRatesBinding
    /**
     * A new report is made in onViewCreated, so a recreated view starts its analytics from
     * scratch.
     */
    private var analyticsReport: SccApplicationReport? = null
    /**
     * Lazy so getString runs only on first use, when the fragment is attached to a context.
     */
    private val brandName: Lazy<String> =
        lazy { getString(R.string.brand_name) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentInterestRatesBinding.inflate(
            inflater,
            container,
            false
        )
        // The theme is kept on the binding because the observers later read its font colors for
        // page text.
        mBinding.theme = ThemeManager.instance.getTheme() as ThemeProvider
        mBinding.setLifecycleOwner(viewLifecycleOwner)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.SccApplication))
    }

    override fun getViewModelClass(): Class<ApplySecuredCardViewModel> =
        ApplySecuredCardViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsReport = SccApplicationReport(0)
        mBinding.webView
            .setWebChromeClient(ProgressChromeClient())
        mBinding.webView
            .setWebViewClient(InterestRatesWebViewClient(this))
        mBinding.actionButton.setOnClickListener(
            BusinessInfoClickListener(
                25,
                this
            )
        )
        // Loading is hidden again by ProgressChromeClient at full progress, by the apply-status
        // observer, or when the published URL is empty.
        showLoading()

        val vm = getViewModel()
        vm.launchApiCall(
            request = InterestRatesRequest(null),
            onSuccess = InterestRatesSuccess(vm),
            onError = InterestRatesFailure(vm)
        )
    }

    /**
     * An inner class so it can call the fragment's hideLoading; WebChromeClient reports progress
     * from 0 to 100, so 100 means the page finished loading.
     */
    inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                hideLoading()
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun observeViewModel() {
        val dialogState =
            getViewModel().dialogEvent
        dialogState.observe(viewLifecycleOwner) { event ->
            val data = event?.getContentIfNotHandled() ?: return@observe

            // A missing title resource gives an empty title rather than failing.
            val titleRes = data.titleRes
            val title = if (titleRes != null) {
                resources.getString(titleRes)
            } else {
                ""
            }
            // When useBrandName is set, the message resource is formatted with the brand name as
            // its argument.
            val msg = if (data.useBrandName) {
                resources.getString(
                    data.messageRes, brandName.value
                )
            } else {
                resources.getString(data.messageRes)
            }

            val button = getString(data.buttonRes)
            val iconType = data.iconType

            val colors = mBinding.theme?.getThemeGlobal()
                ?.font?.mediumTitleEmphasis
            val textColor = mBinding.theme?.getThemeGlobal()
                ?.font?.mediumText15

            // The dialog is shown as a full standard page: this PageDomain and a click listener
            // wrapping the event's action type are bundled under "page_key" and "click_listener".
            val pageInfo2 = PageDomain(
                hasToolbar = false,
                iconType = iconType,
                text1 = title,
                text3 = msg,
                layoutStyle = 3,
                buttonText = button,
                primaryButtonResource = securedCardService.getStandardPageConfig().second,
                onlyPrimaryButton = true,
                text1Color = colors,
                text3Color = textColor
            )

            val tb = DialogAction(data.actionType, this)
            val clickListener = PageClickListener(tb, 2)

            val arg = bundleOf(
                "page_key" to pageInfo2,
                "click_listener" to clickListener
            )
            NavHostFragment.findNavController(this).navigate(securedCardService.getStandardPageConfig().first, arg, null)
        }

        val apiNotifier =
            getViewModel().applyStatus
        // hideLoading runs before the null check, so loading is cleared even when the status is
        // null.
        apiNotifier.observe(viewLifecycleOwner) { status ->
            hideLoading()

            // A null status returns here, before any analytics is set or reported.
            val isFirstTime = status?.isSuccessWithFirstTime ?: return@observe
            // A first-time success opens the success page and adds the apply-card title under the
            // key resolved from the config's third resource; otherwise the report is marked FAILED
            // with the gateway error code, which may be null.
            if (isFirstTime) {
                analyticsReport?.setResult(ReportResult.SUCCESS)
                NavHostFragment.findNavController(this).navigate(
                    securedCardService
                        .getStandardPageConfig().first,
                    PageDomain(
                        hasToolbar = false,
                        iconType = StandardThemedPageFragment.IconType.SUCCESS,
                        text1 = resources.getString(
                            R.string.approve_card_congratulation_v2,
                            brandName.value
                        ),
                        text1Color = mBinding.theme?.getThemeGlobal()
                            ?.font?.mediumTitleEmphasis,
                        text3 = resources.getString(R.string.approve_card_congratulation_content_v2),
                        text3Color = mBinding.theme?.getThemeGlobal()
                            ?.font?.mediumText15,
                        layoutStyle = 3,
                        buttonText = resources.getString(R.string.done),
                        primaryButtonResource = securedCardService
                            .getStandardPageConfig().second,
                        onlyPrimaryButton = true,
                    )
                        .let { pageDomain ->
                            Bundle().apply {
                                putParcelable(
                                    "page_key",
                                    pageDomain
                                )

                                putString(
                                    resources.getString(
                                        securedCardService
                                            .getStandardPageConfig().third
                                    ),
                                    resources.getString(R.string.apply_card_title)
                                )
                            }
                        },
                    null
                )
            } else {
                analyticsReport?.setResult(ReportResult.FAILED)
                analyticsReport?.errorCode(
                    getViewModel().gatewayResponse?.errorCode
                )
            }

            // The local copy shadows the field so that every call below uses one snapshot of the
            // report.
            val analyticsReport = this.analyticsReport
            analyticsReport?.set(Report.EventKey.TapApplyKey(), true.toString())
            analyticsReport?.set(Report.EventKey.TapIncomeDialogKey(), false.toString())

            // frequencySelected true gives 1; false or null gives 2, which ReportValues then
            // converts for the report.
            val intWebHtml = if (getViewModel().frequencySelected.value == true) {
                1
            } else {
                2
            }
            analyticsReport?.set(Report.EventKey.TypeFrequencyKey(), ReportValues.toReportValue(intWebHtml))

            // A null agreementChecked is reported as "false".
            analyticsReport?.set(
                Report.EventKey.CheckAgreementKey(),
                (getViewModel().agreementChecked.value == true).toString()
            )
            // A report is sent once for each non-null status.
            analyticsReport?.report(null)
        }

        // getContentIfNotHandled consumes the event, so an account is loaded once even if the
        // LiveData redelivers it to a new view.
        getViewModel().enrolledAccount.observe(viewLifecycleOwner) { event ->
            val account = event.getContentIfNotHandled() ?: return@observe
            securedCardService.loadAccount(viewLifecycleOwner, account.accountidentifier)
        }

        val interest =
            getViewModel().interestRatesUrl
        interest.observe(viewLifecycleOwner) {
            val url = it
            // An empty URL loads nothing and leaves the WebView's visibility unchanged; loading is
            // hidden here because the progress client will never reach 100.
            if (url.isNotEmpty()) {
                mBinding.webView.loadUrl(url)
                mBinding.webView.visibility = View.VISIBLE
            } else {
                hideLoading()
            }
        }
    }
}
