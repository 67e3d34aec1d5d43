/*
 * Navigates to the FAQ screen when a menu category is tapped, sending the category id under
 * feature_tag and faq_show_webview set to false. No other data from the category is passed.
 */
package com.renmenia.help.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.faq.FAQCategory
import com.renmenia.greendotmobilesdk.ViewIds

internal class FAQMenuCategoryCallback(
    private val fragment: FAQMenuFragment,
) : (FAQCategory) -> Unit {
    override fun invoke(item: FAQCategory) {
        fragment.findNavController()
            .navigate(
                ViewIds.faqFragment,
                bundleOf(
                    "feature_tag" to item.id,
                    "faq_show_webview" to false
                )
            )
    }
}
