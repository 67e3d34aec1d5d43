/*
 * Shows a loaded FAQ item either as generated HTML in the web view or as its sub-items in the
 * recycler view, chosen by FAQFragment.hasContent. Progress is hidden first, and the item's title
 * fills the toolbar only when the fragment has no title yet. On the web path, one filtered
 * question list feeds both the web view client and the HTML build, so the two stay in step.
 */
package com.renmenia.help.presentation

import android.view.View
import com.renmenia.help.domain.model.FaqDataItem
import com.renmenia.help.domain.model.FAQDataItem.QAData
import com.renmenia.help.presentation.adapter.HelpItemAdapter

internal class FAQFragmentItemsCallback(
    private val fragment: FAQFragment,
) : (FaqDataItem) -> Unit {
    override fun invoke(faq: FaqDataItem) {
        val showWebView = FAQFragment.hasContent(fragment, faq)
        fragment.hideProgress()
        if (fragment.title.isNullOrEmpty()) {
            fragment.setToolbarTitle(faq.title)
        }

        if (showWebView) {
            // Without a QA list, the questions are collected from the item itself
            val faqs =
                faq.qaList?.takeIf { it.isNotEmpty() }?.let { fragment.filterQuestions(it) }
                    ?: fragment.filterQuestions(mutableListOf<QAData>().apply {
                        fragment.collectQuestions(faq, this)
                    })
            fragment.binding.webView.apply {
                visibility = View.VISIBLE
                fragment.binding.recyclerView.visibility = View.GONE

                webViewClient = fragment.FaqWebViewClient(faqs, faq)
                settings.useWideViewPort = false
                val html = fragment.viewModel.buildHtml(faqs, fragment.theme)
                // Relative references in the generated HTML resolve against the given base URL,
                // and the null last argument sets no history URL.
                loadDataWithBaseURL(
                    "https://appassets.androidplatform.net/",
                    html,
                    "text/html",
                    "utf-8",
                    null
                )
            }
        } else {
            fragment.binding.recyclerView.apply {
                adapter = HelpItemAdapter(fragment.theme, FaqItemHandler(fragment)).apply {
                    items = faq.subList
                }
            }
        }
    }
}
