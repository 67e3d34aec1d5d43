/*
 * Reacts to search text: typing in the focused field drops the chosen transactor, then the list
 * adapter filters by the query.
 */
package com.renmenia.egift.presentation.product.purchase

class SearchQueryListener(private val fragment: EGiftRewardsPurchaseAsGiftFragment) : Function1<String, Unit> {
    public override fun invoke(query: String) {
        // compareAndSet turns a true flag false and returns true, so the first text change after a
        // selection keeps it.
        if ((fragment.binding.searchInput.hasFocus() && !fragment.transactorSelected.compareAndSet(true, false))) {
            fragment.selectedTransactor = null
            fragment.observableFlag.set(fragment.hasValidSelection())
        }
        fragment.listAdapter.filter.filter(query)
    }
}
