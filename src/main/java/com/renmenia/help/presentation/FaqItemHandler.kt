/*
 * Opens the FAQ detail screen for a tapped FAQ item. It passes the item's id as "feature_tag", the
 * item itself, and "faq_show_webview" set to false.
 */
package com.renmenia.help.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R
import com.renmenia.help.domain.model.FaqDataItem

class FaqItemHandler(private val fragment: FAQFragment) : (FaqDataItem) -> Unit {
    override fun invoke(faqItem: FaqDataItem) {
        fragment.findNavController().navigate(
            R.id.action_faqFragment_to_faqDetailFragment,
            bundleOf(
                "feature_tag" to faqItem.id,
                "faq_data_item" to faqItem,
                "faq_show_webview" to false
            )
        )
    }
}
