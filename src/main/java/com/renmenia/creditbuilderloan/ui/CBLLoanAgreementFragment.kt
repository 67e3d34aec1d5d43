/*
 * Shows a loan agreement page inside a WebView. The page is loaded from a bundled HTML asset, and
 * the fragment requests a loan preview for the selected plan. Preview figures are formatted into a
 * TILInfo model, serialized with Gson and passed to the page through an insertModel script call.
 * Because the page load and the preview response can finish in either order, the pageLoaded flag
 * and the cached pendingModelJs let whichever side finishes last run the script. Preview and
 * open-loan results are reported to analytics. They then lead to a success screen or to a caution
 * error page built by createPageDomain.
 */
package com.renmenia.creditbuilderloan.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import apicall.LoadingState
import apicall.launchApiCall
import theme.ThemeManager
import theme.ThemeProvider
import cblbase.AgreementArgs
import cblbase.BaseCblFragment
import cblbase.ScriptResultCallback
import com.google.gson.Gson
import com.renmenia.creditbuilderloan.model.CBLApplyInfo
import com.renmenia.creditbuilderloan.model.til.AmountInfo
import com.renmenia.creditbuilderloan.model.til.Itemization
import com.renmenia.creditbuilderloan.model.til.TILInfo
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.Report.Name.PageNames
import com.aldania.baseuilib.analytics.ReportBuilder
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import databinding.FragmentCblLoanAgreementBinding
import formatting.AmountFormatUtil
import javax.inject.Inject
import listeners.FragmentClickListener
import service.CblService
import viewmodel.CblLoanAgreementViewModel
import viewmodel.LoadLoanPreview
import viewmodel.OnPreviewFailure
import viewmodel.OnPreviewSuccess

class CBLLoanAgreementFragment : BaseCblFragment<CblLoanAgreementViewModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every later access uses safe calls, so
     * work that arrives after the view is gone does nothing.
     */
    var binding: FragmentCblLoanAgreementBinding? = null

    /**
     * Reads navigation arguments through FragmentArguments. Touching value throws
     * IllegalStateException if the fragment has no arguments bundle.
     */
    val argsViewModelLazy: NavArgsLazy<AgreementArgs> =
        NavArgsLazy(AgreementArgs::class, FragmentArguments(this))

    var applyInfo: CBLApplyInfo? = null

    val cblService = CblService()

    /**
     * True only after the current WebView's page has finished loading. It decides whether a new
     * model can be injected at once or must wait for onPageFinished.
     */
    private var pageLoaded = false

    /**
     * Holds the most recent insertModel script, kept even after it runs. This lets a page that
     * finishes loading later, including one in a recreated view, receive the same model.
     */
    private var pendingModelJs: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so applyInfo survives view recreation. It fails here
        // rather than later if arguments are missing.
        applyInfo = argsViewModelLazy.value.applyInfo
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCblLoanAgreementBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            themeProvider = ThemeManager.instance.getThemeProvider() as ThemeProvider
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The WebView dies with the view, so a new view must wait for its own page load.
        // pendingModelJs is deliberately left intact so it can be replayed.
        pageLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // Tags a page view on every resume, not just the first display.
        AnalyticsTracker.tagEvent(AnalyticsEvent(PageNames.CblTil))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.webView?.apply {
            // A WebViewClient keeps link loads inside this WebView instead of handing them
            // to another app, and inserts any waiting model once the page has loaded.
            pageLoaded = false
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    pageLoaded = true
                    // Replays the cached model when the preview arrived before the page was ready.
                    // If no preview has arrived yet, nothing runs and the observer at 148 injects
                    // it later.
                    pendingModelJs?.let { view?.evaluateJavascript(it, ScriptResultCallback()) }
                }
            }
            loadUrl("file:///android_asset/cbl_til.html")
        }

        // With no applyInfo, no preview is requested and the page never receives a model.
        applyInfo?.let {
            // Requests the loan preview for the selected plan, showing the loading state meanwhile
            val viewModel = getViewModel()
            val loanPlanKey = it.selectedLoanPlanKey.toString()
            viewModel.launchApiCall(
                viewModel.previewStatus,
                LoadLoanPreview(viewModel, loanPlanKey, null),
                OnPreviewSuccess(viewModel),
                OnPreviewFailure(viewModel),
                LoadingState.SHOW_LOADING
            )
        }
        binding?.primaryButton?.setOnClickListener(FragmentClickListener(3, this))
    }

    override fun viewModelClass() = CblLoanAgreementViewModel::class.java

    override fun observeViewModel() {
        getViewModel().previewStatus.observe(viewLifecycleOwner, { apiCallStatus ->
            apiCallStatus.isSuccessWithFirstTime()?.let { firstTime ->
                val reportBuilder = ReportBuilder(Report.Name("CBL_Setup"))
                // A true result counts as success; false reports the preview error code.
                if (firstTime) {
                    reportBuilder.report(ReportResult.SUCCESS)
                } else {
                    reportBuilder.reportFailed(getViewModel().previewError.errorCode)
                }
                // Only the failure case navigates from here, and only when shouldHandleNavigation
                // allows it. Success just leaves the page showing the injected model.
                if (!firstTime) {
                    if (shouldHandleNavigation) {
                        val navOptions = null
                        val pageDomain = createPageDomain(R.id.cbl_setup, 6)
                        val args = bundleOf(
                            Pair("navigation_title", ""),
                            Pair("page_key", pageDomain)
                        )
                        // Goes to the first element of the entry-destination pair, passing the
                        // error page description under page_key.
                        findNavController()
                            .navigate(cblService.getCBLEntryDestinationId().first, args, navOptions)
                    }
                }
            }
        })

        getViewModel().loanPreview.observe(viewLifecycleOwner, { creditBuilderLoanPreviewResponse ->
            val amountInfo = AmountInfo(
                annualRate = "${creditBuilderLoanPreviewResponse.apr}%",
                financeCharge = AmountFormatUtil.format(
                    creditBuilderLoanPreviewResponse.totalinterestamount,
                    "###,##0.00"
                ),
                amountFinanced = AmountFormatUtil.format(
                    creditBuilderLoanPreviewResponse.totalprincipalamount,
                    "###,##0.00"
                ),
                totalPayments = AmountFormatUtil.format(
                    creditBuilderLoanPreviewResponse.totalinterestamount?.add(
                        creditBuilderLoanPreviewResponse.totalprincipalamount
                    ), "###,##0.00"
                ).replace(".00", ""),
                termLength = creditBuilderLoanPreviewResponse.loanterm?.toString() ?: "",
                monthlyPayment = AmountFormatUtil.format(
                    creditBuilderLoanPreviewResponse.monthlyfixedamount,
                    "###,##0.00"
                ),
                startDueDate = creditBuilderLoanPreviewResponse.startdate ?: ""
            )
            // Amount financed and amount deposited are both taken from the total principal.
            val itemization = Itemization(
                amountFinanced = AmountFormatUtil.format(
                    creditBuilderLoanPreviewResponse.totalprincipalamount,
                    "###,##0.00"
                ),
                amountDeposited = AmountFormatUtil.format(
                    creditBuilderLoanPreviewResponse.totalprincipalamount,
                    "###,##0.00"
                )
            )

            val model = TILInfo(amountInfo, itemization)
            // The model becomes a JSON object literal passed directly as the script argument.
            val js = "insertModel(${Gson().toJson(model)});"
            pendingModelJs = js
            // Runs immediately only once the page is loaded; otherwise onPageFinished runs the
            // cached script.
            if (pageLoaded) {
                binding?.webView?.evaluateJavascript(js, ScriptResultCallback())
            }
        })

        getViewModel().openLoanStatus.observe(viewLifecycleOwner, { apiCallStatus ->
            apiCallStatus.isSuccessWithFirstTime()?.let { firstTime ->
                val reportBuilder = ReportBuilder(Report.Name("CBL_Agree"))
                if (firstTime) {
                    reportBuilder.report(ReportResult.SUCCESS)
                } else {
                    reportBuilder.reportFailed(getViewModel().openLoanError.errorCode)
                }
                when {
                    // The success screen is reached with no arguments and no extra navigation
                    // options.
                    firstTime -> {
                        findNavController().navigate(
                            R.id.action_agreement_to_success,
                            null,
                            null
                        )
                    }
                    // On failure, shows the error page and passes "cbl_nav_about" under
                    // cbl_navigator. Popping up to the credit builder graph without inclusive
                    // removes destinations above the graph but keeps the graph itself.
                    shouldHandleNavigation -> {
                        val pageDomain = createPageDomain(
                            R.id.nav_graph_credit_builder_loan,
                            3
                        )
                        val args = Bundle()
                        args.putParcelable("page_key", pageDomain)
                        args.putString("cbl_navigator", "cbl_nav_about")
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.nav_graph_credit_builder_loan, false)
                            .build()
                        findNavController().navigate(cblService.getCBLEntryDestinationId().first, args, navOptions)
                    }
                }
            }
        })
    }

    /**
     * Builds a caution page using the open-loan-failed title and description plus an OK button
     * whose destination is popUpToId. Fonts and colors come from the binding's theme, so they are
     * null if the view has already been destroyed.
     */
    fun createPageDomain(popUpToId: Int?, checkLogicId: Byte): PageDomain {
        val iconType = StandardThemedPageFragment.IconType.CAUTION
        val titleText = getString(R.string.cbl_open_loan_failed_title)
        val titleFont = binding?.themeProvider?.themeGlobal?.font?.mediumTitleEmphasis
        val titleColor = binding?.themeProvider?.themeGlobal?.color?.black
        val messageFont = binding?.themeProvider?.themeGlobal?.font?.regularText
        val messageColor = binding?.themeProvider?.themeGlobal?.color?.grey10
        val messageText = getString(R.string.cbl_open_loan_failed_desc)
        val buttonText = getString(R.string.ok)
        return PageDomain(
            false,
            false,
            iconType,
            titleText,
            messageText,
            positiveButtonText = buttonText,
            positiveButtonDestination = popUpToId,
            titleFont = titleFont,
            titleTextColor = titleColor,
            contentFont = messageFont,
            contentTextColor = messageColor
        )
    }

    /**
     * Supplies the arguments bundle lazily to NavArgsLazy, failing with a message naming the
     * fragment when no arguments were set.
     */
    class FragmentArguments(private val fragment: Fragment) : Function0<Bundle> {
        override fun invoke(): Bundle {
            return fragment.arguments
                ?: throw IllegalStateException("Fragment " + fragment.toString() + " has null arguments")
        }
    }
}
