/*
 * Builds an FAQ tree from a response, rooted at a sub category when the id contains a slash, such
 * as "a/b", and otherwise at a category.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.help.domain.model.FaqDataItem
import com.renmenia.help.domain.model.HelpNodeType

class CategoryResolver(
    private val categoryId: String,
    private val viewModel: FaqViewModel,
) : Function1<FAQResponse, FaqDataItem> {
    override fun invoke(response: FAQResponse): FaqDataItem {
        // An id with a path separator points to a sub category
        val categoryType = if (categoryId.contains("/")) HelpNodeType.SUB_CATEGORY else HelpNodeType.CATEGORY
        val tree = viewModel.buildFaqTree(response.faqItemsList, categoryType)
        // A null tree becomes an empty item of the same type, so the result is never null.
        return tree ?: FaqDataItem("", "", null, null, categoryType)
    }
}
