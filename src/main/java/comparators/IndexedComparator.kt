package comparators

import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse

/** How a page orders its items, by [kind]. 11: a reward's denominations, smallest amount first. */
class IndexedComparator(private val kind: Int) : Comparator<RewardsSummaryResponse.CatalogItem> {
    override fun compare(a: RewardsSummaryResponse.CatalogItem, b: RewardsSummaryResponse.CatalogItem): Int =
        amount(a).compareTo(amount(b))

    private fun amount(item: RewardsSummaryResponse.CatalogItem) =
        item.activationcharacteristics?.fixedvalues?.amounts?.firstOrNull() ?: java.math.BigDecimal.ZERO
}
