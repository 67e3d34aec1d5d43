/*
 * This routed fragment shows a compact help tile made of a search box, a short list of top FAQ
 * questions and a link into the full help center. On view creation it asks the view model to run
 * the top-questions loader with success and error posters, then observes faqData through
 * HelpTileStateHandler. bindFaqs turns a response into adapter rows. Search and help center clicks
 * first log the tile click with the tile position. Search then routes to the FAQ search screen
 * with the query, and the help center link posts a HELP deep-link event.
 */
package com.renmenia.help.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.FaqType
import com.renmenia.commonui.deeplink.DeepLinkSection
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.HelpFaqSearchRoute
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.help.databinding.ConversationScreenBinding
import com.renmenia.help.event.HelpEventLocation
import com.renmenia.help.logic.HelpCenterViewModel
import com.renmenia.help.logic.LoadTopQuestionsCoroutine
import com.renmenia.help.logic.PostErrorResult
import com.renmenia.help.logic.PostSuccessResult
import com.renmenia.help.presentation.adapter.TopQuestionsAdapter
import com.renmenia.help.presentation.data.FaqSearchResultItem
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/help/HelpTileFragment")
class HelpTileFragment : BaseFeatureEligibilityFragment() {

    private val themeConfig: ThemeModel by inject()

    val viewModel: HelpCenterViewModel by viewModel()

    private lateinit var binding: ConversationScreenBinding

    /**
     * This is null only when the fragment has no arguments at all; a bundle without the key yields
     * 0. It is read once and sent with every tile click log.
     */
    val tilePosition by lazy { arguments?.getInt("tile_position") }

    /**
     * The adapter is created lazily because requireContext needs an attached fragment. The footer
     * lambda reads binding when clicked, so it relies on onCreateView having already run.
     */
    private val adapter: TopQuestionsAdapter by lazy {
        TopQuestionsAdapter(
            themeConfig,
            requireContext(),
            HelpTileClickHandler(this),
            { onHelpCenterClicked(binding.root) },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // Passing false keeps the inflated root detached, because the fragment manager adds the
        // returned view itself.
        binding = ConversationScreenBinding.inflate(
            inflater,
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        binding.setTheme(themeConfig)
        viewModel.run {
            // Both the success and the error poster receive the same view model, which exposes the
            // outcome through faqData.
            launchCoroutine(
                { LoadTopQuestionsCoroutine(viewModel).invoke() },
                PostSuccessResult(this),
                PostErrorResult(this),
            )
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so bindFaqs
        // never touches a stale binding.
        viewModel.faqData.observe(viewLifecycleOwner, HelpTileStateHandler(this))
        setupListeners()
    }

    private fun setupListeners() {
        // The third lambda argument is the entered query. It goes into the search route's bundle
        // before navigation, and if the route has no bundle the query is not passed. The box is
        // cleared afterwards, so it is empty when the user returns.
        binding.searchView.setOnEditorActionListener { _, _, text ->
            val logLocation = HelpEventLocation.SEARCH
            viewModel.logTileClick(logLocation, tilePosition)
            val route = HelpFaqSearchRoute.instance
            route.bundle?.putString("destination_faq_arg_query_string", text)
            val postcard = ArouterNavigator.build(route)
            ArouterNavigator.navigate(null, postcard)
            binding.searchView.setSearchViewText("")
        }
        binding.searchContainer.setOnClickListener { onHelpCenterClicked(it) }
    }

    private fun onHelpCenterClicked(view: View) {
        viewModel.logTileClick(HelpEventLocation.HELP_CENTER, tilePosition)
        // The event bus comes from the shared FlowStoreOwner provider rather than this fragment,
        // so the HELP section event reaches listeners outside the tile.
        val eventBus = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        eventBus.postEvent(DeepLinkSection::class.java.name, DeepLinkSection.HELP, 0L)
    }

    /**
     * The list is rebuilt from scratch on every call: it is cleared, gets one viewType 1 row per
     * FAQ, then always one viewType 2 footer. A null or empty response therefore shows only the
     * footer and hides the subtitle. A row's title falls back from the item title to its topic,
     * subcategory and category titles. For example, an item with no title but topic "Payments"
     * shows "Payments", and one with none of these shows an empty title.
     */
    fun bindFaqs(faqResponse: FAQResponse?) {
        binding.run {
            progressView.visibility = View.GONE
            subtitleView.isVisible =
                faqResponse?.faqItemsList.isNullOrEmpty().not()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.items.clear()
            faqResponse?.faqItemsList?.forEach { faqItem ->
                adapter.items.add(
                    adapter.ListItem(
                        item = FaqSearchResultItem(
                            id = faqItem.id,
                            title = faqItem.title ?: faqItem.topic?.title
                            ?: faqItem.subCategory?.title
                            ?: faqItem.category?.title ?: "",
                            question = faqItem.question,
                            answer = faqItem.answer,
                            type = FaqType.FAQ,
                            videoUrl = null,
                        ),
                        viewType = 1,
                    ),
                )
            }

            // Trailing row after the questions
            adapter.items.add(
                adapter.ListItem(
                    item = FaqSearchResultItem(
                        id = "",
                        title = "",
                        question = "",
                        answer = "",
                        type = FaqType.FAQ,
                        videoUrl = "",
                    ),
                    viewType = 2,
                ),
            )

            // A full refresh is used because the whole item list was replaced above.
            adapter.notifyDataSetChanged()
        }
    }

}
