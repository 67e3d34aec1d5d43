/*
 * Backs the e-gift rewards dashboard: it loads a rewards summary, flattens its catalogue sections
 * into one list of header and row items, and searches those sections on demand. buildCatalogItems
 * is the hub; both summary loaders call it, and it posts the gift-card count and stores the
 * sections in catalogSections, which the searches read. A search therefore only finds items after
 * a summary with sections has loaded. Searches start when a SearchKey is set on searchKeyEvent:
 * the switchMap LiveData call runSearch, which fills productSearchResults or merchantSearchResults
 * from a coroutine. Balance info and analytics events go out through separate calls.
 */
package com.renmenia.egift.presentation.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse.CatalogItem
import com.renmenia.commonapi.domain.usecase.GetBalanceUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.egift.presentation.dashboard.adapter.RewardsAdapter.AdapterItem
import com.renmenia.egift.presentation.dashboard.adapter.RewardsAdapter.DisplayType
import com.renmenia.egift.presentation.dashboard.adapter.RewardsSearchAdapter
import com.renmenia.egift.usecase.GetRewardsSummaryUseCase
import com.renmenia.inappreview.AppReviewReportingEvent
import com.renmenia.inappreview.PaymentSource
import kotlinx.coroutines.launch

class EGiftRewardsDashboardViewModel(
    private val getRewardsSummaryUseCase: GetRewardsSummaryUseCase,
    private val getBalanceUseCase: GetBalanceUseCase
) : BaseViewModel() {

    /**
     * Last non-null sections seen by buildCatalogItems. It is null until the first summary with
     * sections arrives, and a later summary without sections leaves the previous value in place.
     */
    internal var catalogSections: List<RewardsSummaryResponse.CatalogSection>? = null

    /**
     * runSearch always fills this with CatalogItem copies, and posts an empty list rather than
     * null when nothing matches.
     */
    data class SearchResult(val value: List<Any>? = null)

    internal val rewardItemsMutable =
        MutableLiveData<UiState<List<AdapterItem>>>()
    val rewardItems: LiveData<UiState<List<AdapterItem>>> = rewardItemsMutable

    /**
     * Gift-card count as text, or an empty string when the summary has no count.
     */
    private val pointsMutable = MutableLiveData<String>()
    val points: LiveData<String> = pointsMutable

    private val accountMutable = MutableLiveData<BalanceInfoResponse>()
    val account: LiveData<BalanceInfoResponse> = accountMutable

    /**
     * Each key set here feeds both switchMap mappings below.
     */
    val searchKeyEvent = SingleLiveEvent<SearchKey>()

    val productSearchResults = SingleLiveEvent<Pair<SearchResult, SearchKey.SearchKeyType>>()
    /**
     * A new key starts runSearch as a side effect, and the mapping always returns the same
     * productSearchResults event. Results therefore arrive later, posted from the coroutine, not
     * from this lambda. A null key starts nothing.
     */
    val productSearchResultsLiveData = searchKeyEvent.switchMap {
        it?.let { (runSearch(it)) }
        return@switchMap productSearchResults
    }
    val merchantSearchResults = SingleLiveEvent<Pair<SearchResult, SearchKey.SearchKeyType>>()
    /**
     * Same pattern for merchant results. While both mappings are observed, each key starts
     * runSearch once per mapping.
     */
    val merchantSearchResultsLiveData = searchKeyEvent.switchMap {
        it?.let { (runSearch(it)) }
        return@switchMap merchantSearchResults
    }

    val savedProductSearches = arrayListOf<String>()
    val savedMerchantSearches = arrayListOf<String>()

    /**
     * Keeps only ASCII letters, digits and spaces, so "Café & Co." becomes "Caf  Co" and null
     * becomes "".
     */
    internal fun sanitizeSearchKey(value: String?): String {
        return value?.replace(Regex("[^A-Za-z0-9 ]"), "") ?: ""
    }

    /**
     * Filters catalogSections on the sanitized key into (type, items) pairs, one pair per section
     * with matches. It then flattens them into one CatalogItem list and posts it to the product
     * event, the merchant event, or both for ALL.
     */
    private fun runSearch(key: SearchKey) {
        viewModelScope.launch {
            val sanitizedKey = sanitizeSearchKey(key.key)
            var pairs = emptyList<Pair<SearchKey.SearchKeyType, List<RewardsSummaryResponse.CatalogItem>>>()
            when (key.type) {
                // NONE ends the coroutine without posting anything.
                SearchKey.SearchKeyType.NONE -> return@launch
                SearchKey.SearchKeyType.ALL -> {
                        // An item matches if its description or its brand name contains the key,
                        // ignoring case. With key "tea", brand "Steam Co" matches. Sections
                        // without matches are dropped by the final filter.
                        pairs = catalogSections.orEmpty().mapNotNull { section ->
                            Pair(
                                SearchKey.SearchKeyType.ALL,
                                section.catalogItems.orEmpty().asSequence()
                                    .filter {
                                        it.productdescription.orEmpty().contains(sanitizedKey, true)
                                                || it.brandname.orEmpty()
                                            .contains(sanitizedKey, true)
                                    }.toList()
                                    .takeIf { itemsFiltered -> itemsFiltered.isNotEmpty() }
                                    .orEmpty()
                            )
                        }.filter { it.second.isNotEmpty() }
                }
                // The title is compared exactly and case-sensitively: with title "Food", key
                // "Food" takes every item of that section, while "food" falls back to matching
                // descriptions. Pairs are tagged CATEGORY, so the fold below groups them by
                // description.
                SearchKey.SearchKeyType.ALL_CATEGORY -> {
                    pairs = catalogSections.orEmpty().mapNotNull { section ->
                        if (section.title == sanitizedKey) {
                            Pair(SearchKey.SearchKeyType.CATEGORY, section.catalogItems.orEmpty())
                        } else {
                            Pair(
                                SearchKey.SearchKeyType.CATEGORY,
                                section.catalogItems.orEmpty().asSequence()
                                    .filter { it.productdescription.orEmpty().contains(sanitizedKey, true) }
                                    .toList()
                                    .takeIf { itemsFiltered -> itemsFiltered.isNotEmpty() }
                                    .orEmpty()
                            )
                        }
                    }.filter { it.second.isNotEmpty() }
                }
                // Same as ALL_CATEGORY but matches brand names, and pairs are tagged MERCHANT, so
                // the fold groups them by brand.
                SearchKey.SearchKeyType.ALL_MERCHANT -> {
                    pairs = catalogSections.orEmpty().mapNotNull { section ->
                        if (section.title == sanitizedKey) {
                            Pair(SearchKey.SearchKeyType.MERCHANT, section.catalogItems.orEmpty())
                        } else {
                            Pair(
                                SearchKey.SearchKeyType.MERCHANT,
                                section.catalogItems.orEmpty().asSequence()
                                    .filter {
                                        it.brandname.orEmpty()
                                            .contains(sanitizedKey, true)

                                    }.toList()
                                    .takeIf { itemsFiltered -> itemsFiltered.isNotEmpty() }
                                    .orEmpty()
                            )
                        }
                    }.filter { it.second.isNotEmpty() }
                }
                // Same matching as ALL_CATEGORY, but catalogSections is read with !!. A summary
                // must have loaded first, or a NullPointerException is thrown inside the
                // coroutine.
                SearchKey.SearchKeyType.CATEGORY ->
                    pairs = catalogSections!!.mapNotNull { section ->
                        if (section.title == sanitizedKey) {
                            Pair(SearchKey.SearchKeyType.CATEGORY, section.catalogItems.orEmpty())
                        } else {
                            Pair(
                                SearchKey.SearchKeyType.CATEGORY,
                                section.catalogItems.orEmpty().asSequence()
                                    .filter { it.productdescription.orEmpty().contains(sanitizedKey, true) }
                                    .toList()
                                    .takeIf { itemsFiltered -> itemsFiltered.isNotEmpty() }
                                    .orEmpty()
                            )
                        }
                    }.filter { it.second.isNotEmpty() }
                // Merchant counterpart of CATEGORY, with the same need for loaded sections.
                SearchKey.SearchKeyType.MERCHANT ->
                    pairs = catalogSections!!.mapNotNull { section ->
                        if (section.title == sanitizedKey) {
                            Pair(SearchKey.SearchKeyType.MERCHANT, section.catalogItems.orEmpty())
                        } else {
                            Pair(
                                SearchKey.SearchKeyType.MERCHANT,
                                section.catalogItems.orEmpty().asSequence()
                                    .filter {
                                        it.brandname.orEmpty()
                                            .contains(sanitizedKey, true)
                                    }.toList()
                                    .takeIf { itemsFiltered -> itemsFiltered.isNotEmpty() }
                                    .orEmpty()
                            )
                        }
                    }.filter { it.second.isNotEmpty() }
            }
            val isCategorySearch = key.type == SearchKey.SearchKeyType.ALL_CATEGORY


            // Within each section, items are grouped by their key field and flattened. Rows with
            // equal keys end up next to each other and groups keep the order of first appearance.
            // For example, descriptions [A, B, A] come out as rows A, A, B. The search list
            // (RewardsSearchAdapter) takes the catalogue items themselves and gives them the row type.
            var adapterItems = pairs.fold(mutableListOf<CatalogItem>()) { acc, (type, items) ->
                when (type) {
                    // Grouping happens separately for each section's pair, so one description
                    // found in two sections stays in two separate runs.
                    SearchKey.SearchKeyType.CATEGORY, SearchKey.SearchKeyType.ALL_CATEGORY ->
                        acc += items.groupBy { it.productdescription }
                            .map { (title, items) ->
                                items.map {
                                    // The result holds a copy() of each catalogue item, not the
                                    // catalogue's own object.
                                    it.copy()
                                }
                            }.flatten()
                    SearchKey.SearchKeyType.MERCHANT,
                    SearchKey.SearchKeyType.ALL_MERCHANT ->
                        acc += items.groupBy { it.brandname }
                            .map { (title, items) ->
                                items.map {
                                    it.copy()
                                }
                            }.flatten()
                    else ->
                        acc +=
                            items.map {
                                // ALL pairs land here and keep each section's matches in catalogue
                                // order, without grouping.
                                it.copy()
                            }
                }
                // The same list is returned at each step, so sections are appended in catalogue
                // order.
                acc
            }
            // An empty result is sent as it is: the search list shows its no-match row for it.
            when (key.type) {
                SearchKey.SearchKeyType.NONE -> return@launch
                // The one list goes to both events, each tagged ALL.
                SearchKey.SearchKeyType.ALL -> {
                    productSearchResults.postValue(SearchResult(adapterItems) to SearchKey.SearchKeyType.ALL)
                    merchantSearchResults.postValue(SearchResult(adapterItems) to SearchKey.SearchKeyType.ALL)
                }
                // ALL_CATEGORY and CATEGORY both post to the product event tagged CATEGORY, so
                // observers see no difference between them.
                SearchKey.SearchKeyType.ALL_CATEGORY ->
                    productSearchResults.postValue(
                        SearchResult(
                            adapterItems
                        ) to SearchKey.SearchKeyType.CATEGORY
                    )
                // ALL_MERCHANT posts exactly as MERCHANT does, tagged MERCHANT.
                SearchKey.SearchKeyType.ALL_MERCHANT ->
                    merchantSearchResults.postValue(
                        SearchResult(
                            adapterItems
                        ) to SearchKey.SearchKeyType.MERCHANT
                    )
                SearchKey.SearchKeyType.CATEGORY -> productSearchResults.postValue(SearchResult(adapterItems) to SearchKey.SearchKeyType.CATEGORY)
                SearchKey.SearchKeyType.MERCHANT -> merchantSearchResults.postValue(SearchResult(adapterItems) to SearchKey.SearchKeyType.MERCHANT)
            }
        }
    }

    /**
     * Sections [S1: a, b] and [S2: c] give TEXT_HEADER, H1, a, b, H2, c. Each section header sits
     * just before its first row, and one text header opens the list.
     */
    internal fun buildCatalogItems(response: RewardsSummaryResponse): List<AdapterItem> {
        // The count is posted before sections are checked, so a summary without sections still
        // updates points.
        pointsMutable.postValue(response.numberofgiftcards?.toInt()?.toString() ?: "")

        // A null sections list returns an empty list, and the previous catalogSections is kept.
        catalogSections = response.sections ?: return emptyList()

        val adapterItemList = mutableListOf<AdapterItem>()
        catalogSections!!.indices.forEach { sectionIndex ->
            val catalogItems =
                catalogSections!![sectionIndex].catalogItems ?: return@forEach
            catalogItems.indices.forEach { catalogIndex ->
                val catalogItem = catalogItems[catalogIndex]
                val sectionTitle = catalogSections!![sectionIndex].title
                // The title sets templateId: "12" gives 12, a non-numeric title such as "Gifts"
                // gives 2, and a null title leaves the item's templateId as it was.
                if (sectionTitle != null) {
                    try {
                        catalogItem.templateId = sectionTitle.toInt()
                    } catch (ex: Exception) {
                        catalogItem.templateId = 2
                    }
                }
                val item =
                    AdapterItem(catalogItem, DisplayType.ROW_ITEM)

                when (catalogItem.templateId) {
                    2 -> {
                        (catalogIndex + 2) % 2
                    }
                }
                // A section holding just one item with template 2 or 5 gets sortOrder 2.
                if (catalogIndex == 0 && catalogItems.size == 1 && (catalogItem.templateId == 2 || catalogItem.templateId == 5)) { // single item tiles
                    item.sortOrder = 2
                }
                adapterItemList.add(item)

                // The first row has just been added, so the header goes in at size - 1, just
                // before that row. In the example, after a the list is [a], and H1 is inserted at
                // index 0.
                if (catalogIndex == 0) {
                    val header =
                        AdapterItem(catalogItem.copy(),
                            DisplayType.ROW_HEADER
                        )
                    // The header's title comes from the section description and its subtitle from
                    // the tier as text. A missing value leaves the header's own default.
                    catalogSections!![sectionIndex].description?.let { header.title = it }
                    catalogSections!![sectionIndex].tier?.let { header.subtitle = it.toString() }
                    if (adapterItemList.size == 0) {
                        adapterItemList.add(0, header)
                    } else {
                        adapterItemList.add(adapterItemList.size - 1, header)
                    }
                }
            }
        }
        // The text header is added whenever sections exist, even if none of them had items.
        adapterItemList.add(
            0, AdapterItem(
                CatalogItem(),
                DisplayType.TEXT_HEADER
            )
        )
        return adapterItemList
    }

    /**
     * Only the side effects of buildCatalogItems come from this path: points and catalogSections
     * are refreshed, but rewardItemsMutable is not handed to the helper.
     */
    fun getRewardsSummarySilent() {
        launchCoroutine({
            getRewardsSummaryUseCase()
        }, {
            buildCatalogItems(it)
        })
    }

    data class SearchKey(val type: SearchKeyType, val key: String) {
        enum class SearchKeyType {
            ALL, ALL_CATEGORY, ALL_MERCHANT, CATEGORY, MERCHANT, NONE
        }
    }

    /**
     * rewardItemsMutable is passed as the target for the list that buildCatalogItems returns,
     * which rewardItems then exposes.
     */
    fun getRewardsSummary() {
        launchTransformed({
            getRewardsSummaryUseCase()
        }, rewardItemsMutable) {
            buildCatalogItems(it)
        }
    }

    /**
     * Reports whether the review prompt was shown, tagged with the e-gift-to-self payment source.
     */
    fun reportReviewDisplayed(displayed: Boolean) {
        AppReviewReportingEvent().also {
            it.triggerSource = PaymentSource.E_GIFT_TO_SELF.source
            it.displayed = displayed
            trackEvent(it)
        }
    }

    /**
     * Merchant rows log "merchants", category rows "categories", and any other row type
     * "products", together with whether the search found results.
     */
    fun trackSearchResults(type: RewardsSearchAdapter.RowType, searchResults: Boolean) {
        logEvent(
            "Rewards_Search",
            when (type) {
                RewardsSearchAdapter.RowType.SEARCH_MERCHANT_ITEM -> "merchants"
                RewardsSearchAdapter.RowType.SEARCH_CATEGORY_ITEM -> "categories"
                else -> "products"
            },
            if (searchResults) "has_search_results" else "no_ search_result"
        )
    }

    /**
     * Posts the fetched balance info unchanged to account.
     */
    fun getBalanceInfoSilent() {
        launchCoroutine({
            getBalanceUseCase()
        }, {
            accountMutable.postValue(it)
        })
    }
}
