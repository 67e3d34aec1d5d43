package com.aldania.core.features.rewards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import com.aldania.go2bank.R
import com.bumptech.glide.Glide
import dashboard.DashboardClickListener
import android.content.res.ColorStateList

/** The catalogue's state on the dashboard: the loading animation, then the sections and their products. */
class RewardsStateHandler(private val fragment: RewardsDashboardFragment) : (RewardsViewModel.RewardsState) -> Unit {
    override fun invoke(state: RewardsViewModel.RewardsState) {
        val binding = fragment.fragmentRewardsDashboardBinding
        if (state.status == 1) {
            Glide.with(fragment.requireContext()).load(R.drawable.ic_loading_animation).into(binding.loadingImage)
            binding.loadingImage.visibility = View.VISIBLE
            return
        }
        binding.loadingImage.visibility = View.GONE
        val summary = state.summary ?: return
        val list = ArrayList<Any?>()
        summary.sections.orEmpty().forEach { section ->
            list.add(section)
            list.addAll(section.catalogitems.orEmpty())
        }
        fragment.rewardsList = list
        fragment.rewardsAdapter.items = list
        fragment.rewardsAdapter.notifyDataSetChanged()
        val catalog = list.filterIsInstance<RewardsSummaryResponse.CatalogItem>()
        fragment.searchResultAdapter.catalog = catalog
        fragment.searchResultCategoryAdapter.catalog = catalog
        fragment.searchResultBrandAdapter.catalog = catalog
    }
}

/** A failed load: the server error page over the dashboard, its message and a retry. */
class ErrorEventHandler(private val fragment: RewardsDashboardFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        val errorView = fragment.serverErrorBinding.root
        fragment.serverErrorBinding.errorMessage.text = message ?: fragment.getString(R.string.generic_error_msg)
        if (errorView.parent == null) (fragment.fragmentRewardsDashboardBinding.root as ViewGroup).addView(errorView)
    }
}

/** A question the view model puts to the customer, shown as a message. */
class ConfirmationPromptHandler(private val fragment: RewardsDashboardFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.showMessageDialog(text = message)
    }
}

/** A category found by the search: its products, on the products tab. */
class CategoryClickHandler(private val fragment: RewardsDashboardFragment) : (String) -> Unit {
    override fun invoke(category: String) {
        val adapter = fragment.searchResultAdapter
        DashboardClickListener(fragment, 0).onClick(null)
        adapter.matches = adapter.catalog.filter { it.category?.contains(category) == true }
        fragment.updateSearchResultVisibility()
    }
}

/** A brand found by the search: its products, on the products tab. */
class BrandClickHandler(private val fragment: RewardsDashboardFragment) : (String) -> Unit {
    override fun invoke(brand: String) {
        val adapter = fragment.searchResultAdapter
        DashboardClickListener(fragment, 0).onClick(null)
        adapter.matches = adapter.catalog.filter { it.brandname == brand }
        fragment.updateSearchResultVisibility()
    }
}

/** Colours a search tab: selected, filled with [selected] and written in [nonSelected]; else the reverse. */
class TabTint(private val nonSelected: Int, private val selected: Int) {
    operator fun invoke(tab: TextView, isSelected: Boolean) {
        ViewCompat.setBackgroundTintList(tab, ColorStateList.valueOf(if (isSelected) selected else nonSelected))
        tab.setTextColor(if (isSelected) nonSelected else selected)
    }
}

/** Section titles take the grid's whole row, products one of its two columns. */
class RewardsSpanSizeLookup(private val fragment: RewardsDashboardFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int) =
        if (fragment.rewardsAdapter.getItemViewType(position) == RewardsAdapter.SECTION) 2 else 1
}
