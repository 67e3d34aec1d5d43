/*
 * Keeps the rewards dashboard's search in step with its text field. Each edit stores the trimmed
 * query and shows or hides the clear button, then the page redraws which results show.
 */
package dashboard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.aldania.core.features.rewards.RewardsDashboardFragment

/** Each change of the search text filters the three result lists. */
class SearchTextWatcher(private val fragment: RewardsDashboardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Trimming makes a query of only spaces count as empty. Such a query hides the clear
        // button and filters by an empty string.
        val query = s?.toString()?.trim().orEmpty()
        fragment.searchQuery.set(query)
        fragment.clearVisibility.set(if (query.isEmpty()) View.GONE else View.VISIBLE)
        fragment.searchResultAdapter.filter(query)
        fragment.searchResultCategoryAdapter.filter(query)
        fragment.searchResultBrandAdapter.filter(query)
        // Runs after all three filters, so the visibility reflects their new results.
        fragment.updateSearchResultVisibility()
    }
}
