/*
 * Shows FAQ content for a help screen in one of three ways: as a list of topics, as generated HTML
 * in a WebView, or by opening a category's external link and leaving the screen. Navigation
 * arguments decide which. handleArguments runs once the view exists and again whenever the shared
 * category view model publishes help-center data, tracking an analytics page event each time.
 * Passed FAQ items go to showFaqList, which groups them by topic or subcategory. Links tapped
 * inside the HTML go through FaqWebViewClient, which turns FAQ topic links into navigation to
 * another FAQ destination.
 */
package com.aldania.core.features.settings.help

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseViewModelFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.faq.data.FAQResponse
import com.aldania.networkcorelib.connections.help.data.CategoryLink
import common.EnvUtils
import databinding.FragmentSupportFaqBinding
import com.renmenia.commonui.components.customviews.DividerItemDecoration as ListDividerDecoration
import faq.FaqViewModel
import helpcenter.FaqCategoryViewModel
import support.FaqDirections
import support.TopicAdapter
import theme.ThemeManager
import theme.ThemeProvider

class SupportFAQFragment : BaseViewModelFragment<FaqViewModel>() {
    /**
     * Created in onCreateView, so handleArguments, which may post on its root view, is only called
     * from onViewCreated and the view-lifecycle observers.
     */
    private lateinit var fragmentSupportFaqBinding: FragmentSupportFaqBinding
    /**
     * Taken from the arguments; picks whether items are grouped by topic or by subcategory, and is
     * passed on when a topic link navigates.
     */
    private var useTopic = false;
    /**
     * When non-empty, showFaqList skips grouping and renders only the question whose id matches.
     */
    private var selectedTopicId:String? = null;
    private var selectedCategory: String? = null

    /**
     * Activity-scoped, so other fragments of the same activity share its categoryLinks and
     * helpCenterLiveData.
     */
    private val faqCategoryViewModel by activityViewModels<FaqCategoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Binding LiveData to the view lifecycle stops updates when the view is destroyed, even if
        // the fragment remains.
        fragmentSupportFaqBinding = FragmentSupportFaqBinding.inflate(inflater, group, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
            }
        fragmentSupportFaqBinding.theme = ThemeManager.getTheme() as ThemeProvider
        return fragmentSupportFaqBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleArguments()
    }

    override fun observeViewModel() {
        // Only a non-null result acts. A success with an empty list and no selected topic builds
        // an empty, non-null map, so an empty topic list is shown rather than HTML.
        viewModel.faqStatus.observe(viewLifecycleOwner) { apiCallStatus ->
            apiCallStatus.isSuccessWithFirstTime()?.also { success ->
                if(success) {
                    showFaqList(arrayListOf())
                }else{
                    showDialog(null, getString(R.string.generic_error_msg), getString(android.R.string.ok), negativeAction = RetryAction(this))
                }
            }
        }
        viewModel.helpCenterStatus.observe(viewLifecycleOwner) { apiCallStatus ->
            apiCallStatus.isSuccessWithFirstTime()?.also { success ->
                if(success) {
                    openHelpCenter()
                }else{
                    showDialog(null, getString(R.string.generic_error_msg), getString(android.R.string.ok), negativeAction = ReloadAction(this))
                }
            }
        }
        // Only non-null content reruns handleArguments, which reads categoryLinks again and may
        // now find links to open.
        faqCategoryViewModel.helpCenterLiveData.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.also {
                handleArguments()
            }
        }

    }

    private fun handleArguments() {
        arguments?.also{
            val args = SupportFAQFragmentArgs.fromBundle(it)
            val report = args.reportName
           if (report != null) {
                // A report name in the arguments replaces the default FAQ page name for this
                // event.
                AnalyticsTracker.track(AnalyticsEvent(report))
            }else{
               AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.AccountFaq))
            }
            useTopic = args.useTopic
            selectedTopicId = args.topicId
            val faqItems = args.faqList
            // Passed items are shown directly, without calling loadCategories.
            if(faqItems.isNullOrEmpty()) {
                //only load when there are no passed arguments
                showProgress()

                selectedCategory = args.category
                val categoryModel = faqCategoryViewModel
                // Every key is written when categoryLinks is non-null, even if its value is null,
                // so an empty map means the links are not loaded yet.
                val linkMap = mutableMapOf<String, CategoryLink?>()
                categoryModel.categoryLinks?.also { CategoryLinks ->
                    linkMap["moving_money/transfer_from_another_bank_account_to_go2bank"] =
                        CategoryLinks.bankTransfer
                    linkMap["moving_money/asap_direct_deposit"] = CategoryLinks.directDeposit
                    linkMap["moving_money/transfer_from_another_debitcard_to_go2bank"] =
                        CategoryLinks.debitCardTransferLinks
                    // This category gets a path suffix appended before it is opened.
                    linkMap["cash-back-and-savings"] = CategoryLinks.TopQuestions
                    linkMap["security_and_privacy/overdraft_protection"] =
                        CategoryLinks.overdraft
                    linkMap["experian_credit_care_advantage"] =
                        CategoryLinks.experianCreditCareAdvantage
                    linkMap["refer_a_friend"] = CategoryLinks.referAFriend
                    linkMap["gobank_shop"] = CategoryLinks.FAQ
                    linkMap["ecash"] = CategoryLinks.FAQ
                    linkMap["p2p"] = CategoryLinks.FAQ
                    linkMap["faq"] = CategoryLinks.FAQ
                    linkMap["your_high_yield_savings_account"] = CategoryLinks.savingsAccount
                    linkMap["your_secured_credit_card"] = CategoryLinks.securedCreditCard
                }
                //see if link are available to open
                if(linkMap.isNotEmpty() ) {
                    // A category with no key, or a null link, gives an empty URL, so no browser
                    // opens, but the screen still pops below.
                    val link = linkMap[selectedCategory]
                    //open the category's link in the browser
                    context?.also { context ->
                        val url = if(selectedCategory == "cash-back-and-savings") link?.url?.let { "$it/how_do_i_earn_cash_back" } ?: "" else link?.url ?: ""
                        if(url != "") {
                            try {
                                val browserIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(url)
                                ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                                // Any exception, such as no app able to handle the URL, is
                                // swallowed, and the delayed pop still runs.
                                context.startActivity(browserIntent)
                            } catch (e: Exception) {
                            }
                        }
                    }
                    //leave this screen after a short delay
                    fragmentSupportFaqBinding.root.postDelayed({
                        // The pop runs 300 ms after the browser intent, as a callback posted on
                        // this screen's root view.
                        findNavController().popBackStack()
                    }, 300)
                }else{
                    // No links yet; the helpCenterLiveData observer calls handleArguments again
                    // when that view model publishes.
                    categoryModel.loadCategories()
                }
            }else{
                showFaqList(faqItems.toList())
            }
        }
    }

    /**
     * Either lists topics that each lead to their own FAQ screen, or renders the items as HTML in
     * the WebView.
     */
    private fun showFaqList(faqList:List<FAQResponse.FAQList>) {
        //check if we should show the list of topics
        val categoryMap: LinkedHashMap<FAQResponse.CategoryItem, MutableList<FAQResponse.FAQList>>? = run {
            // A requested topic always goes to the HTML path.
            if (!selectedTopicId.isNullOrEmpty()) {
                return@run null
            }
            val map = LinkedHashMap<FAQResponse.CategoryItem, MutableList<FAQResponse.FAQList>>()
            for (faq in faqList) {
                // One item with no group of the chosen kind stops grouping for the whole list, and
                // the HTML path is used.
                val topic = (if (useTopic) faq.topic else faq.subcategory) ?: return@run null
                // Groups match by id, not equality. Items with topic ids A, B, A yield keys A and
                // B in first-seen order, and A keeps the first instance as its key.
                val existing = map.keys.firstOrNull { it.id == topic.id }
                if (existing == null) {
                    map[topic] = arrayListOf(faq)
                } else {
                    map[existing]?.add(faq)
                }
            }
            //a single topic is shown directly
            if (map.keys.size == 1) null else map
        }
        // Null when a topic was requested, an item had no group, or all items fell into exactly
        // one group.
        if(categoryMap == null) {
            // With no topic requested, every item is rendered.
            var html = if(selectedTopicId == null || selectedTopicId?.isEmpty()!!) {
                viewModel.toHtml(faqList)
            }else{
                //if a topic was requested, open help center
                viewModel.findTopic(selectedTopicId!!,faqList)?.let { faq ->
                    openHelpCenter()
                    // A found question opens the help center and renders only that question; if
                    // none matches, the HTML is an empty string.
                    viewModel.toHtml(listOf(faq))
                } ?: ""
            }
            //show the questions as HTML
            fragmentSupportFaqBinding.webView.visibility = View.VISIBLE
            fragmentSupportFaqBinding.webView.run {
                visibility = View.VISIBLE
                // The client gets the full list, so tapped question links can be matched by id.
                webViewClient =
                    FaqWebViewClient(faqList);
                settings.loadWithOverviewMode = false
                // Script and DOM storage are enabled for the generated HTML.
                settings.javaScriptEnabled = true
                settings.useWideViewPort = false
                settings.domStorageEnabled = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                settings.setSupportZoom(false)
                settings.builtInZoomControls = false
                settings.allowFileAccess = true
                // Text stays at 100 percent whatever the text zoom would otherwise be.
                settings.textZoom = 100
                //load the generated HTML
                loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }else{
            //show list of topics
            fragmentSupportFaqBinding.termList.run {
                visibility = View.VISIBLE
                val topics = categoryMap.keys.toList()
                // A tap navigates with the topic's title (empty if null), its id, useTopic as true
                // and that group's items. With items passed, the next screen renders them and does
                // not call loadCategories.
                val adapter = TopicAdapter(topics){ topic ->
                    val categoriesList = categoryMap[topic]
                    val directions = FaqDirections.actionToFaq(topic.title ?: "",topic.id,true, categoriesList?.toTypedArray())
                    findNavController().navigate(directions)
                }
                layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
                this.adapter = adapter
                setBackgroundResource(R.drawable.shape_content_background)
                // Reshowing the list on the same view would otherwise add a second divider.
                if (itemDecorationCount == 0) {
                    addItemDecoration(ListDividerDecoration(requireContext(), 0))
                }
            }
        }
    }

    private fun openHelpCenter() {
        // Does nothing while helpCenterId is empty. The activity must be MainActivity, or the cast
        // throws.
        if(viewModel.helpCenterId.isNotEmpty()) {
            (activity as MainActivity).openHelpCenter(viewModel.helpCenterId)
        }
    }

    override fun getViewModelClass(): Class<FaqViewModel> = FaqViewModel::class.java

    /**
     * An inner class, so it can use the fragment's viewModel, strings, useTopic and navigation.
     */
    inner class FaqWebViewClient(private val topics:List<FAQResponse.FAQList>?) : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            error.toString()
        }

        /**
         * Returning true stops the WebView from loading the URL; false lets it load the URL
         * itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            val host = uri?.host
            val path = uri?.path
            if (uri != null && host != null && path != null) {
                // The brand host is taken from an array resource for the current environment and
                // matched as a substring of the link's host.
                val hostEnv = EnvUtils.getEnvValue(this@SupportFAQFragment.requireContext(), R.array.brand_host_env)
                if(host.contains(hostEnv) && path.contains("manage/help/faq/topic")) {
                    //find category, subcategory and questionId
                    var category = ""
                    var subcategory = ""
                    var questionId = ""
                    // The path is read as ';'-separated key=value parts. Example:
                    // "/manage/help/faq/topic;category=c;subCategory=cash_a_check;question=q1"
                    // gives category c, subcategory cash_a_check and question q1. Parts with no
                    // '=' or more than one are skipped.
                    path.split(";").forEach {
                        val valuePair = it.split("=")
                        if(valuePair.size == 2){
                            if(valuePair[0] == "category"){
                                category = valuePair[1]
                            }
                            if(valuePair[0] == "subCategory"){
                                subcategory = valuePair[1]
                            }
                            if(valuePair[0] == "question"){
                                questionId = valuePair[1]
                            }
                        }
                    }
                    // Known subcategories map to prefixed topic ids; any other subcategory keeps
                    // the category as the topic id.
                    var topicId = category
                    // With no subcategory, nothing is intercepted and false is returned, so the
                    // WebView loads the topic link itself.
                    if(subcategory.isNotEmpty()) {
                        when (subcategory) {
                            "cash_a_check" -> topicId = "moving_money/cash_a_check"
                            "asap_direct_deposit" -> topicId = "moving_money/asap_direct_deposit"
                            "deposit_cash_using_your_debitcard" -> topicId =
                                "moving_money/deposit_cash_using_your_debitcard"
                            "overdraft_protection" -> topicId =
                                "security_and_privacy/overdraft_protection"
                            "deposit_cash_using_the_app" -> topicId =
                                "moving_money/deposit_cash_using_the_app"
                            "transfer_from_another_bank_account_to_go2bank" -> topicId =
                                "moving_money/transfer_from_another_bank_account_to_go2bank"
                            "transfer_from_another_debitcard_to_go2bank" -> topicId =
                                "moving_money/transfer_from_another_debitcard_to_go2bank"
                        }
                        // This title is passed to the destination. Unknown
                        // subcategories get the popular-questions title.
                        val title = when (subcategory) {
                            "cash_a_check" -> getString(R.string.simple_steps_to_cash_a_check)
                            "asap_direct_deposit" -> getString(R.string.direct_deposit_asap_landing_page_title)
                            "deposit_cash_using_your_debitcard" -> getString(R.string.faq_deposit_cash_using_your_debitcard)
                            "overdraft_protection" -> getString(R.string.overdraft_protection)
                            "deposit_cash_using_the_app" -> getString(R.string.faq_deposit_cash_using_the_app)
                            "transfer_from_another_bank_account_to_go2bank" -> getString(R.string.transfer_money_from_another_bank)
                            "transfer_from_another_debitcard_to_go2bank" -> getString(R.string.faq_transfer_from_another_debit_card_to_go_to_bank)
                            else -> getString(R.string.faq_popular_questions)
                        }
                        var faq: FAQResponse.FAQList? = null
                        // With a null list, faq stays null, so the question id is passed instead.
                        topics?.also { faqList ->
                            faq = viewModel.findTopic(questionId, faqList)
                        }
                        // If the question is found, the item is passed with the title above.
                        // Otherwise the question id is passed so the destination can
                        // look it up.
                        val directions = faq?.let {
                            // The found question is passed as a one-item array.
                            FaqDirections.actionToFaq(
                                title,
                                topicId,
                                useTopic,
                                arrayOf(it).toList().toTypedArray()
                            )
                        }
                            ?: FaqDirections.actionToFaq(title, topicId, useTopic,questionId=questionId)
                        // Navigation goes through the fragment's own controller, not the WebView's
                        // context.
                        NavHostFragment.findNavController(this@SupportFAQFragment).navigate(directions)
                        return true
                    }
                    return false
                }else if(path.endsWith(".pdf") && uri.toString().startsWith("https://docs.google.com").not()) {
                    view?.loadUrl("https://docs.google.com/viewer?url=$uri")
                    return true
                }
                // Every other link goes to an external app: true if it starts, false if starting
                // it throws, so the WebView loads it. A missing context also returns false.
                view?.context?.apply {
                    return try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                            // The external app is launched with the clear-top flag set.
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        }
                        startActivity(browserIntent)
                        true
                    } catch (e: Exception) {
                        false
                    }
                } ?: return false
            }
            //let host handle it
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
