/*
 * Pulls the category list out of an FAQ categories response, giving an empty list when it is null.
 */
package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.FAQCategoriesResponse
import com.renmenia.commonapi.domain.model.faq.FAQCategory

object FaqItemsExtractor : Function1<FAQCategoriesResponse, List<FAQCategory>> {
    override fun invoke(it: FAQCategoriesResponse) = it.categories ?: emptyList()
}
