/*
 * When the help center enters an error state, this handler rebuilds the list instead of showing
 * failure content. It hides the progress indicator and creates a fresh adapter whose search,
 * top-question and view-all callbacks all point back at the fragment. It then fills the adapter
 * with a fixed set of rows and contact entry points, filtered by the fragment's feature checks.
 */
package com.renmenia.help.presentation

import com.renmenia.core.presentation.UiState
import com.renmenia.help.domain.model.HelpEntryPoint
import com.renmenia.help.presentation.adapter.HelpAdapter as HelpCenterAdapter

class HelpCenterErrorStateHandler(private val receiver: HelpCenterFragment) : (UiState.Error) -> Unit {
    override fun invoke(error: UiState.Error) {
        receiver.hideProgress()
        val binding = receiver.binding
        val themeConfig = receiver.themeModel
        val context = receiver.requireContext()
        val helpCenterSearchCallback = HelpCenterSearchCallback(receiver)
        val helpCenterTopQuestionCallback = HelpCenterTopQuestionCallback(receiver)
        val helpCenterViewAllCallback = HelpCenterViewAllCallback(receiver)
        val adapter = HelpCenterAdapter(themeConfig, context, helpCenterSearchCallback, helpCenterTopQuestionCallback, helpCenterViewAllCallback)
        val enumSet = listOf(HelpCenterAdapter.ListItemType.SEARCH_VIEW_TOP_BAR, HelpCenterAdapter.ListItemType.TOP_QUESTIONS, HelpCenterAdapter.ListItemType.CONTACT_US)
        val destination = ArrayList<HelpCenterAdapter.ListItemType>()
        for (rowType in enumSet) {
            // A row is kept if it is always visible or the fragment reports any of its library
            // features. Source order is kept, so with all three allowed the list reads search bar,
            // top questions, contact us.
            if (rowType.isAlwaysVisible || receiver.hasAnyFeature(rowType.libraryFeatureName)) {
                destination.add(rowType)
            }
        }
        val enumSet2 = listOf(HelpEntryPoint.CHAT_WITH_US, HelpEntryPoint.DISPUTE_TRANSACTION, HelpEntryPoint.CONTACT_US)
        val destination1 = ArrayList<HelpEntryPoint>()
        for (entryPoint in enumSet2) {
            if (entryPoint.isAlwaysVisible) {
                destination1.add(entryPoint)
            } else {
                // Entry points use isFeatureEnabled, a different check from the hasAnyFeature used
                // for rows above.
                val featureEnabled = receiver.isFeatureEnabled(entryPoint.libraryFeatureName)
                if (featureEnabled) {
                    destination1.add(entryPoint)
                }
            }
        }
        // Navigation, entry points and rows are all set before the refresh and attach below, so
        // the first bind already sees the full data.
        adapter.navigation = receiver
        adapter.entryPoints = destination1
        adapter.items = destination
        adapter.notifyDataSetChanged()
        binding.recyclerView.setAdapter(adapter)
    }
}
