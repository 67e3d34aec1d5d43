/*
 * Takes the first banner whose account type equals "scc", ignoring case. If it exists and is
 * flagged for display, its reminder message is posted as the search query and the page size is set
 * to 0. Otherwise only the page size is set, to 8, and the search query is left unchanged.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.GetBannersResponse

class SccStatusObserver(private val viewModel: SCCHubViewModel) : (GetBannersResponse) -> Unit {
    override fun invoke(it: GetBannersResponse) {
        val secureCardBanner = it.banners?.firstOrNull { banner -> banner.accounttype.equals("scc", true) }
        // 0 and 8 are View.VISIBLE and View.GONE
        if (secureCardBanner != null && secureCardBanner.isbannerdisplay) {
            viewModel.searchQuery.postValue(secureCardBanner.remindingmessage)
            viewModel.pageSize.postValue(0)
        } else {
            viewModel.pageSize.postValue(8)
        }
    }
}
