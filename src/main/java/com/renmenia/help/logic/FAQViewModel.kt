/*
 * Turns a flat list of FAQ items into a tree of FAQDataItem nodes, and renders a node's question
 * and answer pairs as themed HTML. buildFaqTree groups the items by their node at the requested
 * level. insertFaqItem then places each item under child nodes one level down at a time.
 * getOrCreateTopics adds a QAData entry to a node's qaList. Child lists and qaLists are changed in
 * place, so every item in a group adds to the same node. The two LiveData pairs are exposed for
 * observers but are not written in this file.
 */
package com.renmenia.help.logic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.faq.FAQCategory
import com.renmenia.commonapi.domain.model.faq.FAQItem
import com.renmenia.core.extentions.htmlStyleSheet
import com.renmenia.core.extentions.stripUnderlineTags
import com.renmenia.core.extentions.styleAttribute
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.help.domain.model.FAQDataItem
import com.renmenia.help.domain.model.HelpNodeType
import com.renmenia.help.domain.usecase.GetFaqByFeatureNameUseCase
import com.renmenia.help.domain.usecase.GetFaqCategoriesUseCase
import com.renmenia.help.domain.usecase.GetFaqUseCase
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils

class FAQViewModel(
    val faqCategoriesUseCase: GetFaqCategoriesUseCase,
    val faqUseCase: GetFaqUseCase,
    val faqByFeatureNameUseCase: GetFaqByFeatureNameUseCase
) : BaseViewModel() {

    val faqDataLiveData = MutableLiveData<UiState<FAQDataItem>>()
    val faqData: LiveData<UiState<FAQDataItem>> = faqDataLiveData


    val faqItemsLiveData = MutableLiveData<UiState<List<FAQCategory>>>()
    val faqItems: LiveData<UiState<List<FAQCategory>>> = faqItemsLiveData

    /**
     * Returns null for a null list. Otherwise only the first group in insertion order is returned,
     * which is the group of the first item. For example, items in categories A, B, A give nodes A
     * (two items) and B, and only A is returned. Items whose node at this level is null are
     * grouped under an empty id and title.
     */
    fun buildFaqTree(faqItems: List<FAQItem>?, nodeType: HelpNodeType): FAQDataItem? {
        if (faqItems == null) {
            return null
        }
        val map = LinkedHashMap<String, FAQDataItem>()

        faqItems.forEach { faqItem ->
            val rootCategory: FAQCategory? = when (nodeType) {
                HelpNodeType.CATEGORY -> faqItem.category

                HelpNodeType.SUB_CATEGORY -> faqItem.subCategory

                HelpNodeType.TOPIC -> faqItem.topic
            }
            val rootCategoryId = rootCategory?.id ?: ""
            val rootCategoryTitle = rootCategory?.title ?: ""
            // getOrPut creates the node the first time an id appears, so later items with the same
            // id attach to that same node.
            val faqDataItem = map.getOrPut(rootCategoryId) {
                FAQDataItem(rootCategoryId, rootCategoryTitle, nodeType = nodeType)
            }

            insertFaqItem(faqItem, nodeType, faqDataItem)
        }
        return map.values.firstOrNull()
    }


    /**
     * Recurses one level at a time. With CATEGORY, an item with sub-category S and topic T ends up
     * as root → S → T, and its QA goes into T's qaList. If T is null, the QA goes into S's qaList
     * instead.
     */
    private fun insertFaqItem(faqItem: FAQItem, nodeType: HelpNodeType, faqDataItem: FAQDataItem) {
        val currentData: FAQCategory? = when (nodeType) {
            HelpNodeType.CATEGORY -> faqItem.subCategory
            HelpNodeType.SUB_CATEGORY -> faqItem.topic
            HelpNodeType.TOPIC -> null
        }

        val nextNodeType: HelpNodeType? = when (nodeType) {
            HelpNodeType.CATEGORY -> HelpNodeType.SUB_CATEGORY
            HelpNodeType.SUB_CATEGORY -> HelpNodeType.TOPIC
            HelpNodeType.TOPIC -> null
        }

        // Uncategorized items (no intermediate level or next-level hierarchy)
        if (currentData == null || nextNodeType == null) {
            faqDataItem.qaList = getOrCreateTopics(faqDataItem, faqItem)

        } else {
            // Handle intermediate sub-category nodes
            val subCategory = faqDataItem.subList?.associateBy { it.id }?.get(currentData.id)
                ?: FAQDataItem(currentData.id, currentData.title, nodeType = nextNodeType).also {
                    // Reached only when no existing child has a matching id. The new child is
                    // appended to the parent's subList, so later items with that id find it.
                    val subList = faqDataItem.subList ?: mutableListOf()
                    (subList as MutableList<FAQDataItem>).add(it)
                    faqDataItem.subList =
                        subList  // Ensure that subList is added to faqDataItem's subList
                }

            // The SUB_CATEGORY branch is reached only from the CATEGORY level, and it recurses so
            // the topic level gets handled. The TOPIC branch adds the QA straight to the topic
            // node.
            when (nextNodeType) {
                HelpNodeType.SUB_CATEGORY -> insertFaqItem(
                    faqItem,
                    HelpNodeType.SUB_CATEGORY,
                    subCategory
                )

                HelpNodeType.TOPIC -> subCategory.qaList = getOrCreateTopics(subCategory, faqItem)

                else -> {}
            }
        }
    }


    /**
     * Reuses the node's qaList, or starts a new list when it is null, and appends one QAData to
     * it. The same list is returned, so the caller's assignment only matters when the list was
     * newly created.
     */
    private fun getOrCreateTopics(
        faqDataItem: FAQDataItem,
        faqItem: FAQItem
    ): List<FAQDataItem.QAData> {
        val topics = faqDataItem.qaList ?: mutableListOf()
        (topics as MutableList<FAQDataItem.QAData>).add(
            FAQDataItem.QAData(
                faqItem.question,
                faqItem.answer,
                faqItem.videoUrl
            )
        )
        return topics
    }

    /**
     * Starts from a style sheet built from the theme's accent, font path, text and link colours.
     * Then it appends each QA pair in list order. A null list returns only the style sheet.
     */
    fun buildHtml(list: List<FAQDataItem.QAData>?, theme: ThemeModel): String {
        val accentkey = theme.accentKey()
        val fontPath = ThemeUtils.fontAssetPath(theme.accentKey(), theme.fontName())
        val mainTextColor = theme.mainTextColor()

        val secondaryColor = theme.secondaryColor()
        val linkColor = theme.linkColor()

        val htmlContent = StringBuilder(
            htmlStyleSheet(
                accentkey,
                fontPath,
                mainTextColor,
                null,
                linkColor
            )
        )

        // Each question becomes an h2. When videoUrl is non-empty, the question is wrapped in a
        // link to that URL.
        list?.forEach { qaItem ->
            val question = if (!qaItem.videoUrl.isNullOrEmpty()) {
                "<a href=\"${qaItem.videoUrl}\">${qaItem.question}</a>"
            } else {
                qaItem.question
            }
            htmlContent.append("<h2 ${styleAttribute(null)}>")
                .append(question)
                .append("</h2>\n")

            // In an answer that contains anchors, every opening "<a" gets an inline style with no
            // text decoration, and then stripUnderlineTags is applied. A null answer appends
            // nothing.
            val answer = qaItem.answer?.let {
                if (it.contains("<a")) {
                    it.replace("<a", "<a style=text-decoration:none").stripUnderlineTags()
                } else {
                    it
                }
            }
            htmlContent.append(answer ?: "")
        }

        return htmlContent.toString()
    }
}
