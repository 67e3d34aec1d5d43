/*
 * Fills the help-center list once the help-center and FAQ responses have both arrived. It builds a
 * new adapter with the search, top-question and view-all callbacks. It keeps the rows and contact
 * entry points that are always visible or whose feature is on, then hands both responses to the
 * adapter and attaches it to the RecyclerView.
 */
package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.commonapi.domain.model.faq.HelpCenterResponse
import com.renmenia.help.domain.model.HelpEntryPoint
import com.renmenia.help.presentation.adapter.HelpAdapter as HelpCenterAdapter
import com.renmenia.help.presentation.adapter.HelpAdapter.ListItemType as HelpCenterRowType

class HelpCenterSuccessHandler(
    private val fragment: HelpCenterFragment
) : (Pair<HelpCenterResponse, FAQResponse>) -> Unit {
    override fun invoke(pair: Pair<HelpCenterResponse, FAQResponse>) {
        fragment.hideProgress()
        val recyclerView = fragment.binding.recyclerView

        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        val searchCallback = HelpCenterSearchSubmitCallback(fragment)
        val questionSubmititCallback = HelpCenterTopQuestionSubmitCallback(fragment)
        val viewAllSubmitCallback = HelpCenterViewAllSubmitCallback(fragment)
        val adapter = HelpCenterAdapter(
            fragment.themeModel,
            context,
            searchCallback,
            questionSubmititCallback,
            viewAllSubmitCallback
        )

        // Row order is fixed by this list; filter keeps that order and drops rows. A row with
        // isAlwaysVisible passes; any other row passes when hasAnyFeature returns true for its
        // libraryFeatureName.
        val rowTypes = listOf(
            HelpCenterRowType.SEARCH_VIEW_TOP_BAR,
            HelpCenterRowType.TOP_QUESTIONS,
            HelpCenterRowType.CONTACT_US,
            HelpCenterRowType.ADDITIONAL_HELP
        ).filter {
            it.isAlwaysVisible ||
                    fragment.hasAnyFeature(it.libraryFeatureName)
        }

        // Entry points use isFeatureEnabled for their single feature, while rows use
        // hasAnyFeature.
        val contactItems = listOf(
            HelpEntryPoint.CHAT_WITH_US,
            HelpEntryPoint.DISPUTE_TRANSACTION,
            HelpEntryPoint.CONTACT_US
        ).filter {
            it.isAlwaysVisible || fragment.isFeatureEnabled(it.libraryFeatureName)
        }

        // All adapter data is set before notifyDataSetChanged and before the adapter is attached.
        // Each success replaces the RecyclerView's adapter with this new one.
        adapter.navigation = fragment
        adapter.helpCenterResponse = pair.first
        adapter.faqResponse = pair.second
        adapter.entryPoints = contactItems
        adapter.items = rowTypes
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
    }
}
