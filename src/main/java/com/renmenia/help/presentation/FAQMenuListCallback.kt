/*
 * Hides progress, then replaces the menu's recycler view adapter with a new FaqAdapter holding the
 * loaded categories, whose row taps go to FAQMenuCategoryCallback.
 */
package com.renmenia.help.presentation

import com.renmenia.commonapi.domain.model.faq.FAQCategory
import com.renmenia.help.presentation.adapter.FaqAdapter

internal class FAQMenuListCallback(
    private val fragment: FAQMenuFragment,
) : (List<FAQCategory>) -> Unit {
    override fun invoke(data: List<FAQCategory>) {
        fragment.hideProgress()
        if (data != null) {
            fragment.binding.recyclerView.adapter = FaqAdapter(fragment.themeModel, FAQMenuCategoryCallback(fragment)).apply {
                items = data
            }
        }
    }
}
