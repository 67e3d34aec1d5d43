/*
 * Shows the rewards catalogue as one flat list of section titles, each followed by its catalog
 * items, in the order RewardsStateHandler builds it. Every row's views are built in code rather
 * than inflated. RewardsSpanSizeLookup asks getItemViewType for each position so titles span both
 * grid columns. While isSearchMode is set, the adapter reports no rows, which empties the grid
 * under the search panel.
 */
package com.aldania.core.features.rewards

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.MainActivity
import com.aldania.networkcorelib.connections.rewards.data.RewardsSummaryResponse
import com.bumptech.glide.Glide
import dashboard.SearchResultClickHandler

/** The rewards grid: each section's title over its products; a product opens its page. Empty while the search is open. */
class RewardsAdapter(
    private val activity: MainActivity,
    private val fragment: RewardsDashboardFragment,
    fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds sections followed by their products; assigning it does not notify the grid, so the
     * caller must.
     */
    var items: List<Any?> = emptyList()
    /**
     * Changing this does not notify the grid either; it takes effect on the next notify.
     */
    var isSearchMode = false

    override fun getItemCount() = if (isSearchMode) 0 else items.size

    /**
     * Anything that is not a CatalogItem is treated as a section row.
     */
    override fun getItemViewType(position: Int) = if (items[position] is RewardsSummaryResponse.CatalogItem) PRODUCT else SECTION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Padding values are in pixels.
        val view = if (viewType == SECTION) TextView(parent.context).apply { setPadding(32, 32, 32, 8) }
        else LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(16, 16, 16, 16)
            // The image is 240 pixels high; binding finds the children by index (0 image, 1 brand,
            // 2 percentage), so this order must stay.
            addView(ImageView(context), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240))
            addView(TextView(context))
            addView(TextView(context))
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is RewardsSummaryResponse.RewardSection) {
            (holder.itemView as TextView).text = item.title
            return
        }
        item as RewardsSummaryResponse.CatalogItem
        val card = holder.itemView as LinearLayout
        // Glide ties the load to the activity's lifecycle; the percentage below turns 5 into "5%"
        // and null into empty text.
        Glide.with(activity).load(item.frontimage).into(card.getChildAt(0) as ImageView)
        (card.getChildAt(1) as TextView).text = item.brandname
        (card.getChildAt(2) as TextView).text = item.rewardspercentage?.let { "$it%" }
        // Set again on every bind, so a recycled card opens the item it now shows.
        card.setOnClickListener { SearchResultClickHandler(fragment)(item) }
    }

    companion object {
        /**
         * RewardsSpanSizeLookup compares with SECTION to give titles the full row.
         */
        const val SECTION = 0
        const val PRODUCT = 1
    }
}
