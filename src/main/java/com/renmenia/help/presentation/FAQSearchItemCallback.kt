/*
 * Opens the FAQ screen for a tapped search result, with arguments chosen by result type. A
 * CATEGORY result gets the same bundle as a menu category tap: its id and faq_show_webview false.
 * Any other type gets arguments that the view model builds from the whole item. Both paths go to
 * the same destination.
 */
package com.renmenia.help.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.faq.FaqType
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.help.presentation.data.FAQSearchResultItem

internal class FAQSearchItemCallback(
    private val fragment: FAQSearchFragment,
) : (FAQSearchResultItem) -> Unit {
    override fun invoke(item: FAQSearchResultItem) {
        if (item.type == FaqType.CATEGORY) {
            fragment.findNavController()
                .navigate(
                    ViewIds.faqFragment,
                    bundleOf(
                        "feature_tag" to item.id,
                        "faq_show_webview" to false
                    )
                )
        } else {
            fragment.findNavController()
                .navigate(
                    ViewIds.faqFragment,
                    fragment.viewModel.buildArguments(item)
                )
        }
    }
}
