package com.renmenia.help.logic

import com.renmenia.commonapi.domain.model.faq.FAQResponse
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.help.domain.model.FAQDataItem
import com.renmenia.help.domain.model.HelpNodeType

/**
 * Maps an FAQ response to the root node of its tree. The tree starts at the CATEGORY level for the
 * SecuredCreditCard, Marketplace and Vault features, and at SUB_CATEGORY for any other feature
 * name.
 */
class FaqCategoryMapper(
    private val featureName: String,
    private val viewModel: FAQViewModel
) : (FAQResponse) -> FAQDataItem {
    override fun invoke(response: FAQResponse): FAQDataItem {
        val nodeType = when (featureName) {
            FeatureKey.SecuredCreditCard.name , FeatureKey.Marketplace.name, FeatureKey.Vault.name -> HelpNodeType.CATEGORY
           else -> HelpNodeType.SUB_CATEGORY
        }
        // When buildFaqTree returns null, an empty node of the chosen level is returned, so the
        // result is never null.
        return viewModel.buildFaqTree(response.faqItemsList, nodeType) ?: FAQDataItem("", "", nodeType = nodeType)
    }
}
