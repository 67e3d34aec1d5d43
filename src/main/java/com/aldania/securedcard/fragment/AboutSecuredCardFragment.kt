/*
 * Shows the about-secured-card screen, with themed text containing tappable link spans.
 * onViewCreated sets the view model's apply-now flag, builds the texts and starts a request. The
 * cashbackResult observer caches the returned terms in termList, and every link tap depends on
 * that list. setSpannableText attaches click handlers that pass the span's text to
 * handleLinkClick. handleLinkClick compares that text with the same string resources used to build
 * the span. The match opens a web view for the agreement, an account URL, or the ineligibility
 * bottom sheet.
 */
package com.aldania.securedcard.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.basecomponent.LoadingState
import api.launchRequest
import base.BaseCardFragment
import binding.FragmentAboutSecuredCardBinding
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.Term
import com.aldania.networkcorelib.connections.account.data.TermType
import dialog.FilterDialogBuilder
import service.SecuredCardService
import style.DialogStyles
import theme.ThemeManager
import util.AmountFormatUtil
import util.SpannableLinkBuilder
import xf.AccountDataHolder
import viewmodel.AboutCardViewModel
import viewmodel.ApiErrorHandler
import viewmodel.ApiRequestCallback
import viewmodel.ApiSuccessHandler

class AboutSecuredCardFragment : BaseCardFragment<AboutCardViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private lateinit var mAboutCardBinding: FragmentAboutSecuredCardBinding

    /**
     * Created along with the fragment. It is reset before the agreement web view opens and
     * supplies the request code for openUrl.
     */
    private val securedCardService = SecuredCardService()

    private var showType = 257

    /**
     * Null until cashbackResult delivers data. While it is null, handleLinkClick ignores every
     * tap.
     */
    private var termList: List<Term>? = null

    /**
     * Lazy because getString needs an attached context, which property initializers run too early
     * to have.
     */
    private val brandName: String by lazy {
        getString(R.string.brand_name)
    }

    /**
     * If the pattern yields "100.00", the replace leaves "100". An amount with non-zero cents
     * would keep its decimals.
     */
    private val formattedAmount = AmountFormatUtil.format(
        "100",
        "###,##0.00"
    ).replace(".00", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.takeIf {
            it.containsKey("show_type")
        }?.also {
            showType = it.getInt("show_type", 257)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mAboutCardBinding = FragmentAboutSecuredCardBinding
            .inflate(inflater, container, false)
            .apply {
                themeProvider = ThemeManager.instance.themeProvider
                viewModel = this@AboutSecuredCardFragment.getViewModel()
                // Gives the layout the same amount that is formatted into the bottom tips string,
                // so both show one figure.
                this.formattedAmount = this@AboutSecuredCardFragment.formattedAmount
                lifecycleOwner = viewLifecycleOwner
            }

        return mAboutCardBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.SCC_APPLY
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isApplyNow = showType == 258
        getViewModel().flag.value = isApplyNow

        // Null when the binding has no theme provider; the null is then passed through as the span
        // colour.
        val textColor = mAboutCardBinding.themeProvider?.let {
            it.getColor(it.themeGlobal?.color?.primary)
        }

        val headStr = getString(R.string.about_card_head_line_spannable, brandName)
        val headFullStr = getString(R.string.about_card_head_line, brandName)
        // No onClick is passed here, unlike the links built in setSpannableText.
        val headSpanned = SpannableLinkBuilder.build(
            headStr,
            headFullStr,
            textColor
        )
        mAboutCardBinding.tvHeadLine.text = headSpanned

        // Apply-now shows plain text. Otherwise the paragraph carries the learn-more link.
        if (isApplyNow) {
            val titleP1C1Str = getString(R.string.about_card_title_part_1_content_1_apply_now, brandName)
            mAboutCardBinding.tvTitlePart1Content1.text = titleP1C1Str
        } else {
            val titleP1C1LinkStr = getString(R.string.about_card_title_part_1_content_1_learn_more_link)
            val titleP1C1Str = getString(R.string.about_card_title_part_1_content_1_learn_more, brandName)
            setSpannableText(mAboutCardBinding.tvTitlePart1Content1, titleP1C1LinkStr, titleP1C1Str)
        }

        val tipsStr = getString(R.string.about_card_bottom_tips_spannable, brandName)
        // Format arguments are brand, amount, brand, in the order the resource's placeholders
        // expect.
        val tipsFullStr = getString(R.string.about_card_bottom_tips, brandName, formattedAmount, brandName)
        setSpannableText(mAboutCardBinding.tvBottomTips, tipsStr, tipsFullStr)

        mAboutCardBinding.btnAction.setOnClickListener {
            dismissWithGoMainScreen()
        }

        val viewModel = getViewModel()
        // Until cashbackResult is filled by the observer in observeViewModel, termList stays null
        // and links do nothing.
        viewModel.launchRequest(
            request = ApiRequestCallback(null),
            onSuccess = ApiSuccessHandler(viewModel),
            onError = ApiErrorHandler(viewModel),
            loadingState = LoadingState.SHOW_LOADING
        )
    }

    override fun observeViewModel() {
        // Only non-null data replaces termList, so a null result or null data keeps the previous
        // list.
        getViewModel().cashbackResult.observe(viewLifecycleOwner) {
            it?.data?.also { terms ->
                this.termList = terms
            }
        }
    }

    override fun getViewModelClass(): Class<AboutCardViewModel> {
        return AboutCardViewModel::class.java
    }

    /**
     * Each span's click handler captures its own link text, which is the key handleLinkClick
     * dispatches on.
     */
    private fun setSpannableText(
        view: TextView,
        linkText: String,
        fullText: String
    ) {
        val textColor = mAboutCardBinding.themeProvider?.let {
            it.getColor(it.themeGlobal?.color?.primary)
        }
        var builder = SpannableLinkBuilder.build(
            linkText,
            fullText,
            textColor,
            onClick = {
                handleLinkClick(linkText)
            }
        )

        // The bottom tips text carries a second link for the ineligibility criteria
        if (view.id == mAboutCardBinding.tvBottomTips.id) {
            val ineligibilityLinkText = getString(R.string.about_card_bottom_tips_ineligibility_spannable)
            // Passing the first builder as builderParam adds the second link to the same text
            // instead of replacing the first.
            builder = SpannableLinkBuilder.build(
                ineligibilityLinkText,
                fullText,
                textColor,
                builderParam = builder,
                onClick = {
                    handleLinkClick(ineligibilityLinkText)
                }
            )
        }

        view.text = builder
        view.linksClickable = true
        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Dispatch is by string equality, so if two link resources resolved to the same text, the
     * earlier branch would win. All three branches sit inside termList?.also, so even the
     * learn-more and ineligibility links need terms to be loaded first.
     */
    private fun handleLinkClick(clickedText: String) {
        termList?.also { terms ->
            val craaLinkText = getString(R.string.about_card_bottom_tips_spannable, brandName)

            if (clickedText == craaLinkText) {
                val title = getString(R.string.apply_card_agreement_craa)
                val csaTerms = terms.filter {
                    it.termtype == TermType.CSA
                }

                // Only the first CSA term's URL is opened. With no CSA term, the tap does nothing.
                if (csaTerms.isNotEmpty()) {
                    val navController = findNavController()
                    securedCardService.reset()
                    navController.navigate(
                        R.id.white_label_web_view_fragment,
                        bundleOf(
                            "intent_extra_web_view_exit_url" to arrayListOf<String>(),
                            "intent_extra_web_view_load_url" to csaTerms[0].url,
                            "intent_extra_client_title" to title,
                            "intent_key_open_in_browser" to true
                        ),
                        null
                    )
                }
            } else if (clickedText == getString(R.string.about_card_title_part_1_content_1_learn_more_link)) {
                // Without an account token, the learn-more tap is ignored.
                AccountDataHolder.accountToken?.let {
                    val requestCode = securedCardService.requestCode
                    val fragmentManager = childFragmentManager
                    securedCardService.openUrl(it, requestCode, fragmentManager, R.id.aboutSecuredCard, null)
                }
            } else if (clickedText == getString(R.string.about_card_bottom_tips_ineligibility_spannable)) {
                // Each spacing value is null when the theme or that entry is missing, and is
                // passed to the dialog unchanged.
                val mediumText = mAboutCardBinding.themeProvider?.themeGlobal?.font?.mediumText
                val mediumMargin = mAboutCardBinding.themeProvider?.themeGlobal?.dimen?.mediumMargin
                val doubleExtraLargeMargin = mAboutCardBinding.themeProvider?.themeGlobal?.dimen?.doubleExtraLargeMargin

                // Shown in the child fragment manager, so the sheet's lifetime is tied to this
                // fragment.
                FilterDialogBuilder(
                    2,
                    getString(R.string.about_card_bottom_sheet_ineligibility_criteria_title),
                    null,
                    null,
                    getString(
                        R.string.about_card_bottom_sheet_ineligibility_criteria_content,
                        brandName,
                        brandName,
                        brandName,
                        brandName
                    ),
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    DialogStyles.Spacing(
                        mediumText,
                        mediumMargin,
                        doubleExtraLargeMargin
                    )
                ).show(
                    childFragmentManager
                )
            }
        }
    }
}
