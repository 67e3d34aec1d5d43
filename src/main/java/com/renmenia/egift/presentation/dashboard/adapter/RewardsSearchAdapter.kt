/*
 * Shows rewards search results in a RecyclerView as product, category or merchant rows, or as a
 * single no-match row. A caller hands a list and one row type to setItems, which wraps each
 * element in a Row and refreshes the whole list. getItemViewType exposes the type's int value,
 * onCreateViewHolder maps that value back to a layout and holder, and onBindViewHolder has the
 * holder fill its views. Each holder's click passes the row type, an optional category id and an
 * optional Bundle to the constructor's onRewardsAdapterItemClick callback.
 */
package com.renmenia.egift.presentation.dashboard.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmenia.commonapi.domain.model.rewards.RewardsSummaryResponse
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.egift.databinding.HeaderBinding
import com.renmenia.egift.databinding.ThemeTextBinding
import com.renmenia.egift.databinding.TitleTextBinding
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import java.text.DecimalFormat

class RewardsSearchAdapter(
    val theme: ThemeModel, val context: Context,
    val onRewardsAdapterItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for every position; it is public and mutable, and product clicks rescan all of
     * it, so edits made outside setItems change what a later click collects.
     */
    var items: ArrayList<Row> = ArrayList()

    /**
     * Every element, null ones included, becomes a row of the one given type, so a call never
     * mixes types; a null or empty list leaves exactly one NO_MATCH_ITEM row, so getItemCount is
     * never zero after a call.
     */
    fun setItems(list: List<Any?>?, type: RowType) {
        items.clear()
        list?.forEach { item -> items.add(Row(type, item, false)) }
        if (items.isEmpty()) {
            items.add(Row(RowType.NO_MATCH_ITEM, null, false))
        }
        // Full refresh with no per-row diff, since the old rows were cleared rather than compared.
        notifyDataSetChanged()
    }

    /**
     * value holds a CatalogItem for product rows and a String for category and merchant rows;
     * setItems always sets first to false.
     */
    data class Row(val type: RowType, val value: Any?, val first: Boolean)

    /**
     * The int values are the RecyclerView view types; NO_MATCH_ITEM's -1 reaches the else branch
     * of onCreateViewHolder, as would any unlisted value.
     */
    enum class RowType(val value: Int) {
        SEARCH_PRODUCT_ITEM(1),
        SEARCH_CATEGORY_ITEM(2),
        SEARCH_MERCHANT_ITEM(3),
        NO_MATCH_ITEM(-1)
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }

    /**
     * Shared base so onBindViewHolder can bind any holder the same way and pass along the click
     * callback.
     */
    abstract inner class
    ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
            context: Context, item: Row, onNavigateItemClick: (
                type: RowType, categoryId: String?, bundle: Bundle?
            ) -> Any?
        )
    }

    inner class ProductViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val binding: HeaderBinding = HeaderBinding.bind(itemView)

        // Passes on every catalog item with the same reward percentage that has a first fixed amount.
        private fun handleCatalogItemClick(
            adapter: RewardsSearchAdapter,
            catalogItem: RewardsSummaryResponse.CatalogItem?,
            onNavigateItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?,
            row: Row,
            view: View
        ) {
            // Rows of every type are scanned; a row whose value isn't a CatalogItem gives a null
            // itemValue and is dropped by the null check below.
            val selectedList = ArrayList<RewardsSummaryResponse.CatalogItem>()
            for (i in 0 until adapter.items.size) {
                val value = adapter.items[i].value
                val itemValue = (if (value is RewardsSummaryResponse.CatalogItem) value else null)
                // Two null percentages also compare equal, so a null catalogItem matches the
                // catalog rows that have no percentage. The clicked item lands in its own list
                // when it has a first fixed amount.
                if (catalogItem?.rewardspercentage == itemValue?.rewardspercentage) {
                    if (itemValue != null && itemValue.activationcharacteristics?.fixedvalues?.amounts != null && itemValue.activationcharacteristics?.fixedvalues?.amounts?.getOrNull(
                            0
                        ) != null
                    ) {
                        selectedList.add(itemValue)
                    }
                }
            }
            // The list is stored as Serializable and the clicked item as Parcelable under fixed
            // keys, which the receiver must read with the same names.
            val bundle = android.os.Bundle()
            bundle.putSerializable("intent_extra_rewards_selected_list", selectedList)
            bundle.putParcelable("intent_extra_rewards_catalog_item", catalogItem)

            // Product clicks send no category id; all their data goes in the bundle.
            onNavigateItemClick(row.type, null, bundle)
        }

        override fun bind(
            context: Context, item: Row, onNavigateItemClick: (
                type: RowType, categoryId: String?, bundle: Bundle?
            ) -> Any?
        ) {
            binding.setItem(theme)
            // A value that isn't a CatalogItem leaves the text fields alone and only sets the
            // theme and click listener.
            val itemValue = (if (item.value is RewardsSummaryResponse.CatalogItem) item.value else null)
            if (itemValue != null) {
                Glide.with(context).load(itemValue?.frontimage).placeholder(ResourceIds.defaultProductImage)
                    .into(binding.rightIcon)
                // A range is shown when basevalueamount is set, using base and max amounts in
                // rewardsRangeFormat; otherwise the first fixed amount is shown, and with no
                // amounts the formatter gets null.
                binding.subtitleText.text =
                    if (itemValue.activationcharacteristics?.rangevalues != null && itemValue.activationcharacteristics?.rangevalues?.basevalueamount != null) {
                        context.getString(
                            StringRes.rewardsRangeFormat,
                            AmountFormats.formatDollarsTrimmed(itemValue.activationcharacteristics?.rangevalues?.basevalueamount),
                            AmountFormats.formatDollarsTrimmed(itemValue.activationcharacteristics?.rangevalues?.maxvalueamount)
                        )
                    } else {
                        AmountFormats.formatDollarsTrimmed(itemValue.activationcharacteristics?.fixedvalues?.amounts?.getOrNull(0))
                    }
                binding.detailText.text = itemValue.brandname
                // Cleared first so a recycled view doesn't keep an earlier row's percentage when
                // this item has none.
                binding.titleText.text = null
                if (itemValue.rewardspercentage != null) {
                    itemValue.rewardspercentage?.toDouble()
                    binding.titleText.text = context.getString(
                        StringRes.rewardsPercentFormat,
                        itemValue.rewardspercentage?.let { pct ->
                            try {
                                // One decimal place is forced, e.g. 5 gives "5.0" and 12.34 gives
                                // "12.3"; if the conversion throws, the number part is empty and
                                // the percent label still shows.
                                DecimalFormat("0.0").format(pct.toDouble())
                            } catch (_: Exception) {
                                ""
                            }
                        } ?: "",
                        context.getString(StringRes.percentLabel)
                    )
                }
            }
            // The listener is set on every bind, so a recycled view always reports its current
            // row; itemValue may be null here.
            binding.container.setOnClickListener { view ->
                handleCatalogItemClick(
                    this@RewardsSearchAdapter,
                    itemValue,
                    onNavigateItemClick,
                    item, view
                )
            }
            binding.executePendingBindings()
        }
    }

    inner class CategoryViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val binding: TitleTextBinding = TitleTextBinding.bind(itemView)

        private fun handleItemClick(
            onNavigateItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?,
            item: Row, view: View
        ) {
            // The String value is passed as the category id; a non-String value passes null.
            onNavigateItemClick(item.type, item.value as? String, null)
        }

        override fun bind(
            context: Context,
            item: Row,
            onNavigateItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?
        ) {
            // The theme is set through the generated BR id rather than a typed setter.
            binding.setVariable(com.renmenia.composecommonui.BR.theme, theme)
            binding.title.text = if (item.value is String) item.value else null
            binding.title.setOnClickListener { view -> handleItemClick(onNavigateItemClick, item, view) }
            binding.executePendingBindings()
        }
    }

    inner class MerchantViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val binding: TitleTextBinding = TitleTextBinding.bind(itemView)

        private fun handleItemClick(
            onNavigateItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?,
            item: Row, view: View
        ) {
            // Same as the category row: the merchant's String value goes in the categoryId slot
            // and no bundle is sent.
            onNavigateItemClick(item.type, item.value as? String, null)
        }

        override fun bind(
            context: Context,
            item: Row,
            onNavigateItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?
        ) {
            binding.setVariable(com.renmenia.composecommonui.BR.theme, theme)
            binding.title.text = if (item.value is String) item.value else null
            binding.title.setOnClickListener { view -> handleItemClick(onNavigateItemClick, item, view) }
            binding.executePendingBindings()
        }
    }

    /**
     * Ignores the row and callback; the layout shows fixed themed content.
     */
    inner class NoMatchViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val binding: ThemeTextBinding =
            ThemeTextBinding.bind(itemView)

        override fun bind(
            context: Context,
            item: Row,
            onNavigateItemClick: (type: RowType, categoryId: String?, bundle: Bundle?) -> Any?
        ) {
            binding.setThemeModel(theme)
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is ItemViewHolder) {
            // The holder's callback is wrapped in a lambda that forwards to
            // onRewardsAdapterItemClick with the same arguments.
            holder.bind(context, item) { type, categoryId, bundle ->
                onRewardsAdapterItemClick.invoke(type, categoryId, bundle)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Category and merchant rows inflate the same text layout and differ only in holder
            // class.
            RowType.SEARCH_PRODUCT_ITEM.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.productItemLayout, parent, false)
                ProductViewHolder(view)
            }

            RowType.SEARCH_CATEGORY_ITEM.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.textItemLayout, parent, false)
                CategoryViewHolder(view)
            }

            RowType.SEARCH_MERCHANT_ITEM.value -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.textItemLayout, parent, false)
                MerchantViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(ResourceIdsMain.noMatchItemLayout, parent, false)
                NoMatchViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
