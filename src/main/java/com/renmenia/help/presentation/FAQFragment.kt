/*
 * Shows FAQ content in a web view screen. It either reuses a FaqDataItem handed in through the
 * arguments or starts a loader through FaqViewModel, posting into faqDataLiveData. It then
 * observes faqData and installs a link-routing web view client whenever a success state arrives.
 * Topic links on the help site open a new instance of this same screen, which either reuses the
 * parent item or loads by tag. The binding must be inflated in onCreateView before setupViews or
 * the observers touch it.
 */
package com.renmenia.help.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewAssetLoader
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.openUri
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.help.databinding.HelpWebBinding
import com.renmenia.help.domain.model.FAQDataItem
import com.renmenia.help.domain.model.FaqDataItem
import com.renmenia.help.logic.CategoryResolver
import com.renmenia.help.logic.FaqCategoryMapper
import com.renmenia.help.logic.FaqFeatureNameLoader
import com.renmenia.help.logic.FaqSearchLoader
import com.renmenia.help.logic.FaqViewModel
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FAQFragment : BaseFragment() {

    /**
     * Each argument is read once, on first access. With no bundle the defaults apply:
     * faqByFeatureName false, strings empty, showWebView true.
     */
    private val faqByFeatureName by lazy { arguments?.getBoolean("faqByFeatureName", false) ?: false }
    private val featureTag : String by lazy { arguments?.getString("feature_tag") ?: "" }
    private val pageViewName : String by lazy { arguments?.getString("faq_pageview_name") ?: "" }
    val showWebView : Boolean by lazy { arguments?.getBoolean("faq_show_webview", true) ?: true }
    val question : String? by lazy { arguments?.getString("faq_question") }
    /**
     * Set by openTopic when the tapped question is found in the parent's question list, so the
     * next screen can skip loading.
     */
    private val faqDataItem : FaqDataItem? by lazy { arguments?.getParcelable("faq_data_item") }
    val theme: ThemeModel by inject()
    lateinit var binding: HelpWebBinding
    val viewModel by viewModel<FaqViewModel>()
    var title: String? = null

    /**
     * The dialog's callback leaves the screen, so an error never leaves an empty page open.
     */
    override fun showError(errorState: UiState.Error) {
        showModalDialog(null, getString(StringRes.generic_error_msg_title_no_dot), getString(StringRes.generic_error_msg_message)) {
            popBackStackOrFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuse needs a non-null item with at least one question or sub-item. An item whose lists
        // are both null or empty falls through to a fresh load.
        if (::faqDataItem.invoke() != null && (faqDataItem?.qaList?.isNotEmpty() == true || faqDataItem?.subList?.isNotEmpty() == true)) {
            viewModel.faqDataLiveData.postValue(UiState.SuccessState(faqDataItem!!))
        } else {
            // The flag picks the pair: the feature-name loader with FaqCategoryMapper, or the
            // search loader with CategoryResolver. Both receive featureTag.
            if (faqByFeatureName) {
                viewModel.launchTransformed(
                    { FaqFeatureNameLoader(viewModel, featureTag)() },
                    viewModel.faqDataLiveData,
                    transform = FaqCategoryMapper(featureTag, viewModel)
                )
            } else {
                viewModel.launchTransformed(
                    { FaqSearchLoader(viewModel, featureTag).invoke() },
                    viewModel.faqDataLiveData,
                    transform = CategoryResolver(featureTag, viewModel)
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HelpWebBinding.inflate(inflater, container, false)
        binding.setModel(theme)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen is tracked again.
        viewModel.trackPageView(pageViewName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
        // Two observers watch the same data: the state callback, and the lambda below, which
        // builds the web view client.
        viewModel.faqData.observe(viewLifecycleOwner, FAQFragmentStateCallback(this))
        viewModel.faqData.observe(viewLifecycleOwner) { state ->
            if (state is UiState.SuccessState<*>) {
                val item = state.data as? FaqDataItem
                // hasContent returns true whenever showWebView is true, which is the default. So
                // normally any non-null item installs a client.
                if (item != null && hasContent(this, item)) {
                    val questions = mutableListOf<FAQDataItem.QAData>()
                    collectQuestions(item, questions)
                    // Each success emission replaces the client, so its question list always
                    // matches the latest item.
                    binding.webView.webViewClient = FaqWebViewClient(filterQuestions(questions), item)
                }
            }
        }
    }

    fun setupViews() {
        // A missing title shows as an empty toolbar title.
        title = arguments?.getString("faq_title")
        setToolbarTitle(title)
        binding.toolbar.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    fun setToolbarTitle(s: String?) {
        binding.toolbar.title= s ?: ""
    }

    /**
     * Retrying in offline mode simply leaves the screen.
     */
    override fun onOfflineModeRetry(errorMessage: String?) {
        popBackStackOrFinish()
    }

    inner class FaqWebViewClient(private val items: List<FAQDataItem.QAData>?, private val parentItem: FaqDataItem?) :
        WebViewClient() {

        /**
         * requireContext runs when the client is built. That happens inside a view-lifecycle
         * observer, while the fragment is attached.
         */
        private val hosts = arrayOf<String>(
            requireContext().getString(StringRes.help_site_host),
            requireContext().getString(StringRes.help_site_alternate_host)
        )


        /**
         * Opens an FAQ topic link inside the app.
         */
        private fun openTopic(url: String?) {
            if (url != null) {
                var category = ""
                var subCategory = ""
                var question = ""
                // The matching is case-sensitive, so "category=" does not match inside
                // "subCategory=". For example, "/x;category=cards;subCategory=lost;question=q1"
                // gives cards, lost and q1. Each value ends at the next ";" or at the end of the
                // string.
                if (url.contains("category=")) {
                    category = url.substringAfter("category=").substringBefore(";")
                }
                if (url.contains("subCategory=")) {
                    subCategory = url.substringAfter("subCategory=").substringBefore(";")
                }
                if (url.contains("question=")) {
                    question = url.substringAfter("question=").substringBefore(";")
                }
                // If there is no sub-category, the category is copied. "category=cards" alone
                // therefore yields the tag "cards/cards" in the fallback branch.
                if (subCategory.isEmpty()) {
                    subCategory = category
                }

                // Matching is by exact question text, and only against the possibly filtered
                // items. On a match, the parent item goes along so the new screen skips loading
                // and uses only subCategory as its tag. Otherwise the new screen loads by
                // "category/subCategory".
                val qaListContainsQuestion: Boolean =
                    items?.find { item -> item.question == question } != null
                if (qaListContainsQuestion) {
                    findNavController().navigate(
                        ViewIds.faqFragment,
                        bundleOf(
                            "faq_data_item" to parentItem,
                            "feature_tag" to subCategory,
                            "faq_show_webview" to true,
                            "faq_question" to question
                        )
                    )
                } else {
                    findNavController().navigate(
                        ViewIds.faqFragment,
                        bundleOf(
                            "feature_tag" to "$category/$subCategory",
                            "faq_show_webview" to true,
                            "faq_question" to question
                        )
                    )
                }
            }
        }

        /**
         * Handles phone links, videos and FAQ topic links inside the app; other links are opened outside.
         */
        override fun shouldOverrideUrlLoading(
            wv: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // A null request falls back to the default handling.
            val url = request?.url ?: return super.shouldOverrideUrlLoading(wv, request)
            if (url.toString().startsWith("tel:")) {
                val intent = Intent(Intent.ACTION_DIAL, url)
                startActivity(intent)
                return true
            } else if (url.toString().contains("vimeo")) {
                findNavController().navigate(ViewIds.videoFragment, bundleOf("videoUrl" to url.toString()))
                return true
            } else if (hosts.filter { hostname -> url.host?.equals(hostname, true) == true }
                    .isNotEmpty()) {
                val isArticle = url.path?.contains("manage/help/faq/topic") == true
                if (isArticle) {
                    // Only the path is passed, so the parameters must appear in the path. A query
                    // string is never parsed.
                    openTopic(url.path)
                    return true
                } else {
                    // Help-site pages that are not topics are handed to openUri. If the web view
                    // has no context, nothing opens but true is still returned.
                    wv?.context?.openUri(url)
                    return true
                }
            } else if (url.host != null) {
                // Without a context, the method returns false and the WebView loads the link
                // itself.
                val context = wv?.context ?: return false
                context.openUri(url)
                return true
            }
            // Links with no host, other than tel:, get the default handling.
            return super.shouldOverrideUrlLoading(wv, request)
        }

        // Serves the app's resources and assets from the local assets domain.
        private val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
            .setDomain("appassets.androidplatform.net")
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(requireContext()))
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(requireContext()))
            .build()

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // The loader returns null for URLs outside the assets domain, so the WebView loads
            // those normally.
            return assetLoader.shouldInterceptRequest(request.url)
        }
    }

    fun filterQuestions(qaDataList: List<FAQDataItem.QAData>?) : List<FAQDataItem.QAData>?{
        // With no question set, the full list is returned. Otherwise only exact text matches are
        // kept, and a null list stays null.
        if(question.isNullOrEmpty()) return qaDataList;
        return qaDataList?.filter { it.question == question }

    }

    /**
     * qaList takes priority: an item with questions never descends into its sub-items. Questions
     * are appended depth-first in list order.
     */
    fun collectQuestions(item: FaqDataItem, list: MutableList<FAQDataItem.QAData>) {
        if (!item.qaList.isNullOrEmpty()) {
            list.addAll(item.qaList!!)
        } else if (!item.subList.isNullOrEmpty()) {
            for (subItem in item.subList!!) {
                collectQuestions(subItem, list)
            }
        }
    }

    companion object {
        /**
         * Without the web view flag, content means questions at this level or exactly one
         * sub-item. Two or more sub-items without questions count as no content.
         */
        fun hasContent(fragment: FAQFragment, item: FaqDataItem?) = when {
            fragment.showWebView -> true
            item?.qaList?.isNotEmpty() == true -> true
            item?.subList?.size == 1 -> true
            else -> false
        }
    }

}
