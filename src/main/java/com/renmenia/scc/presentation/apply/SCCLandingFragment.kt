/*
 * Builds a landing page whose texts carry clickable spans tinted with the theme's primary color.
 * The show_type argument read in onCreate chooses between plain body text and body text with a
 * link. onViewCreated registers LandingStateHandler on docsResult and then starts the terms
 * request, whose success fills documents. The span click handler in setLinkText reads documents to
 * decide where each link goes, so the links act only after that request has succeeded. The
 * continue button moves on through the navigation controller.
 */
package com.renmenia.scc.presentation.apply

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute
import com.renmenia.core.utils.SpanUtils
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.databinding.ApplyBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SCCLandingFragment : BaseFragment() {
    /**
     * Resolved from Koin on first read; synchronized so that concurrent first reads share one
     * instance.
     */
    private val themeModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ThemeModel>() }
    private val themeModel: ThemeModel
        get() = themeModelLazy.value

    /**
     * Created on first read without locking, so it must first be touched from a single thread,
     * which the main-thread lifecycle callbacks here satisfy.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) { getViewModel<SCCDocsViewModel>() }
    private val viewModel: SCCDocsViewModel
        get() = viewModelLazy.value

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAboutCardBinding: ApplyBinding

    /**
     * The default of 257 stays when the show_type argument is absent; only 258 changes behaviour
     * in onViewCreated.
     */
    private var showType: Int = 257

    private val brandName = AppConfig.baseUrl
    private val currencySymbol: String = AmountFormats.formatDollarsTrimmed("100")

    /**
     * Null until LandingDocumentsHandler stores the fetched terms; the click handler in
     * setLinkText does nothing while it is null.
     */
    var documents: List<Term>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The containsKey check keeps the default when the key is missing, and getInt falls
            // back to 257 if the key holds another type.
            if (this.containsKey("show_type")) {
                showType = getInt(
                    "show_type",
                    257
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mAboutCardBinding = ApplyBinding.inflate(inflater, container, false).apply {
            theme = themeModel
            this.viewModel = this@SCCLandingFragment.viewModel
            title = currencySymbol
            lifecycleOwner = viewLifecycleOwner
            // Toolbar navigation either pops the back stack or finishes the host through
            // AndroidUtils.
            toolbar.setNavigationOnClickListener { AndroidUtils.popBackStackOrFinish(this@SCCLandingFragment) }
        }
        return mAboutCardBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackPageView(pageName = "SCC_apply")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With 258, the loading flag is set to true and the body text below is shown without a
        // link.
        val isShowMessage = showType == 258
        viewModel.isLoading.value = isShowMessage

        @ColorInt val primaryColor: Int? = themeModel.primaryColor?.let { colorHex ->
            var colorString = colorHex
            // Only 9-character values starting with # are reordered; any other value goes to
            // Color.parseColor unchanged, which throws IllegalArgumentException on a format it
            // cannot read, and a null theme color gives a null tint.
            if (colorString.length == 9 && colorString.startsWith("#")) {
                // Moves the trailing alpha pair to the front
                val hex = colorString.removePrefix("#")
                // For example, #11223344 gives hex 11223344; slice 6..7 is 44 and slice 0..5 is
                // 112233, so the result is #44112233, the #AARRGGBB form that Color.parseColor
                // reads.
                colorString = StringBuilder("#").append(hex.slice(6..7)).append(hex.slice(0..5)).toString()
            }
            Color.parseColor(colorString)
        }
        val clickableDescriptionText = getString(StringRes.about_card_head_line_spannable, brandName)
        val fullTextDescription = getString(StringRes.about_card_head_line, brandName)
        val highlightedClickableDescriptionText = SpanUtils.applyClickableSpan(
            clickableDescriptionText,
            fullTextDescription,
            primaryColor
        )
        mAboutCardBinding.detailText.text = highlightedClickableDescriptionText

        if (isShowMessage) {
            mAboutCardBinding.valueText.text = getString(StringRes.about_card_content_1, brandName)
        } else {
            val textLink = getString(StringRes.about_card_content_1_learn_more_link)
            val fullText = getString(StringRes.about_card_content_1_learn_more, brandName)
            // A tap on the learn more link opens DirectDepositRoute through the click handler in
            // setLinkText.
            setLinkText(mAboutCardBinding.valueText, textLink, fullText)
        }

        val linkTextPartOne = getString(StringRes.about_card_bottom_tips_spannable, brandName)
        val textPartOne = getString(StringRes.about_card_bottom_tips, brandName, currencySymbol, brandName)
        // This link text matches about_card_bottom_tips_spannable, so a tap opens the first CSA
        // term in the web viewer.
        setLinkText(mAboutCardBinding.footerText, linkTextPartOne, textPartOne)

        val textPartTwo = getString(StringRes.about_card_bottom_tips_2)
        val linkTextPartTwo = getString(StringRes.about_card_bottom_tips_link)
        // This link text matches about_card_bottom_tips_link, so a tap shows SCCAboutTermsDialog.
        setLinkText(mAboutCardBinding.subtitleText, linkTextPartTwo, textPartTwo)

        val landingHandler = LandingStateHandler(this)
        // Observing with viewLifecycleOwner stops delivery after onDestroyView; the observer is
        // registered before the request below starts.
        viewModel.docsResult.observe(viewLifecycleOwner, landingHandler)
        setupContinueButton()
        viewModel.message.value = brandName
        // Requests the terms documents; the result arrives through docsResult
        val aboutViewModel = viewModel
        aboutViewModel.launchWithLiveData({ @Suppress("UNCHECKED_CAST") (aboutViewModel.accountRepository.fetchProfileSettings() as ApiResult<TermsResponse>) }, aboutViewModel.docsResult)
    }

    private fun setupContinueButton() {
        // Navigates with an empty argument bundle.
        mAboutCardBinding.closeButton.setOnClickListener {
            findNavController().navigate(
                resId = ViewIds.action_landing_continue,
                args = bundleOf()
            )
        }
    }

    private fun setLinkText(view: TextView, linkText: String, fullText: String) {
        // Repeats the same alpha reordering and parse as onViewCreated, once for each link set up.
        @ColorInt val primaryColor: Int? = themeModel.primaryColor?.let { colorHex ->
            var colorString = colorHex
            if (colorString.length == 9 && colorString.startsWith("#")) {
                // Moves the trailing alpha pair to the front
                val hex = colorString.removePrefix("#")
                colorString = StringBuilder("#").append(hex.slice(6..7)).append(hex.slice(0..5)).toString()
            }
            Color.parseColor(colorString)
        }
        // The lambda runs on tap and picks its target by comparing linkText to string resources,
        // so each branch depends on those texts staying distinct.
        view.text = SpanUtils.applyClickableSpan(linkText, fullText, primaryColor) {
            // While documents is null, every branch is skipped, including the two that never read
            // it.
            documents?.run {
                val secondLink = getString(StringRes.about_card_bottom_tips_spannable, brandName)
                if (linkText == secondLink) {
                    val securedCreditAgreementTitle = getString(StringRes.apply_card_agreement_craa)
                    val securedCreditAgreementList =
                        this.filter { term -> term.termType == TermsDocument.CSA.value }
                    // Only the first CSA term is opened; if there is none, the tap does nothing.
                    if (securedCreditAgreementList.isNotEmpty()) {
                        findNavController().navigate(
                            ViewIds.action_to_web_viewer, bundleOf(
                                "intent_extra_web_view_exit_url" to arrayListOf<String>(),
                                "intent_extra_web_view_load_url" to securedCreditAgreementList[0].url,
                                "intent_extra_client_title" to securedCreditAgreementTitle,
                                "intent_key_open_in_browser" to true
                            )
                        )
                    }
                } else if (linkText == getString(StringRes.about_card_content_1_learn_more_link)) {
                    ArouterNavigator.navigate(DirectDepositRoute.instance)
                } else if (linkText == getString(StringRes.about_card_bottom_tips_link)) {
                    SCCAboutTermsDialog().show(
                        childFragmentManager,
                        getString(StringRes.about_card_bottom_tips_link)
                    )
                }
            }
        }
        // LinkMovementMethod is needed for taps on the clickable spans to reach their handlers.
        view.linksClickable = true
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
